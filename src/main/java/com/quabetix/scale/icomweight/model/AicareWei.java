package com.quabetix.scale.icomweight.model;

/**
 * One weight sample. Fields are set only by the full constructor and can be read here only through
 * toString.
 */
public class AicareWei {
    private String time;
    private double weight;
    private double temperature;
    private double adc;
    private int sampleId;
   
    public AicareWei() {
    
	}

    /**
	 * @param time 时间
	 * @param wei 重量
	 * @param temp 温度
	 * @param adc ADC 值
	 * @param id 样本ID
	 */
	public AicareWei(String time, double wei, double temp, double adc,
			int id) {
		super();
		this.time = time;
		this.weight = wei;
		this.temperature = temp;
		this.adc = adc;
		this.sampleId = id;
	}
	
	@Override
	public String toString() {
		return "AicareWei [time=" + time + ", wei=" + weight + ", temp="
				+ temperature + ", adc=" + adc + ", id=" + sampleId + "]";
	}
   
    
}
