package com.quabetix.scale.icomweight.model;

import java.io.Serializable;

/**
 * Holds one set of body-composition results. The no-arg constructor leaves the numbers at 0 and
 * sequence null.
 */
public class BodyFatData  implements Serializable{

    public static String NUMBER_KEY = "number";
    public static String ADC_KEY = "adc";

    
    private  String sequence;//序列
    private  double weight;//体重
    private  double bmi;//BMI
    private  double bfr;//bfr = bodyfatRate 体脂率
    private  double sfr;//sfr = subcutaneous fat rate 皮下脂肪率
    private  double uvi;//uvi = visceral_fat 内脏脂肪指数
    private  double rom;//rom = skeletal muscle 肌肉率
    private  double bmr;//bmr= Basal Metabolic 基础代谢率
    private  double bm;//bm = bone mass 骨骼质量
    private  double vwc;//vwc = water content 水含量
    /**
     * Stored as a double although setAge takes an int.
     */
    private  double age;//身体年龄
    private  double pp;//pp = protein percentage蛋白率
    private  int number;//number
    
    
    
    /**
     * The four fields from here on are set only by the full constructor and are left out of
     * toString.
     */
    private int height;//身高
    private float factorA;
    private float factorB;
    private double resistance;
    
    
    public BodyFatData() {
	}

    
	/**
	 * @param sequence 序列
	 * @param weight 体重
	 * @param bmi BMI
	 * @param bfr 体脂率
	 * @param sfr 皮下脂肪率
	 * @param uvi 内脏脂肪指数
	 * @param rom 肌肉率
	 * @param bmr 基础代谢率
	 * @param bm 骨骼质量
	 * @param vwc 水含量
	 * @param age 身体年龄
	 * @param pp 蛋白率
	 * @param number number
	 */
  
	public BodyFatData(String sequence, double weight, double bmi, double bfr,
			double sfr, double uvi, double rom, double bmr, double bm,
			double vwc, double age, double pp,
			int number,int height,float factorA,float factorB,double resistance) {
		super();
		this.sequence = sequence;
		this.weight = weight;
		this.bmi = bmi;
		this.bfr = bfr;
		this.sfr = sfr;
		this.uvi = uvi;
		this.rom = rom;
		this.bmr = bmr;
		this.bm = bm;
		this.vwc = vwc;
		this.age = age;
		this.pp = pp;
		this.number = number;
		
		this.height=height;
		this.factorA=factorA;
		this.factorB=factorB;
		this.resistance=resistance;
	}





	public double getWeight() {
		return weight;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	

	public void setAge(int age) {
		this.age = age;
	}

	public double getBmi() {
		return bmi;
	}

	public void setBmi(double bmi) {
		this.bmi = bmi;
	}

	public double getSfr() {
		return sfr;
	}

	public void setBfr(double bfr) {
		this.bfr = bfr;
	}

	

	public double getUvi() {
		return uvi;
	}

	public void setSfr(double sfr) {
		this.sfr = sfr;
	}

	

	public double getBmr() {
		return bmr;
	}

	

	
	public void setUvi(double uvi) {
		this.uvi = uvi;
	}

	public double getBm() {
		return bm;
	}

	
	

	public double getRom() {
		return rom;
	}

	public void setRom(double rom) {
		this.rom = rom;
	}
	
	public double getVwc() {
		return vwc;
	}


	public void setBmr(double bmr) {
		this.bmr = bmr;
	}

	public void setBm(double bm) {
		this.bm = bm;
	}

	public void setVwc(double vwc) {
		this.vwc = vwc;
	}

	public void setPp(double pp) {
		this.pp = pp;
	}

	
	@Override
	public String toString() {
		return "BodyFatData [sequence=" + sequence + ", weight=" + weight
				+ ", bmi=" + bmi + ", 体脂率bfr=" + bfr + ", 皮下脂肪率sfr=" + sfr
				+ ", 内脏脂肪指数uvi=" + uvi + ", 肌肉率 rom=" + rom 
				+ ", 基础代谢率bmr=" + bmr + ", 骨骼质量bm="+ bm
				+ ", 水含量vwc=" + vwc + ", 身体年龄age="
				+ age + ", 蛋白率pp=" + pp +", number="+ number + "]";
	}





	
	
}
