/*
 * Holds one blood-pressure record and maps it to and from the BLE MeasureResult: setBpData copies
 * level, systolic, diastolic and heart rate in, and getBpResult copies them out. bp_res uses 1 for
 * normal, 2 for high and 3 for low, and both getBpDesc and initState treat any value other than 2
 * or 3 as normal.
 */
package com.quabetix.deyi.protocol;

import com.quabetix.deyi.R;
import com.quabetix.scale.ble.MeasureResult;

import java.io.Serializable;

/**
 * 血压测量历史记录
 */
public class BPRECORD implements Serializable{
	

	private int bp_id;                 //id
	private int user_id;         			   //用户id
	private int bp_height;      			   //收缩压 高
	private int bp_low;         			   //舒张压 低
	private int bp_res;         			   //1正常2偏高3偏低
	private int heart_rate;				   //心率
	private long bp_addtime;	               //测量时间
	public String resString;
	public int colorId;
	public int drawableId;//圆点
	
	/**
	 * Two records with the same bp_id are equal; any other comparison falls back to Object
	 * identity. hashCode returns bp_id, so it agrees with this in hashed collections.
	 */
	@Override
	public boolean equals(Object o) {
		if(o instanceof BPRECORD){
			BPRECORD b=(BPRECORD)o;
			if(b.getBp_id()==bp_id){
				return true;
			}
		}
		return super.equals(o);
	}
	@Override
	public int hashCode() {
		return bp_id;
	}
	public String getBpDesc() {
		if (bp_res == 2) {
			return "你的最近一次血压测量值偏高";
		} else if (bp_res == 3) {
			return "你的最近一次血压测量值偏低";
		} else {
			return "你的最近一次血压测量值正常";
		}
	}
	public MeasureResult getBpResult() {
		
			MeasureResult bp =new MeasureResult();
			try {
			bp.pressureLevel = this.bp_res;
			bp.systolic = this.bp_height;
			bp.diastolic  = this.bp_low;
			bp.heartRate = this.heart_rate;
	
			} catch (Exception e) {
			e.printStackTrace();
			}
		
			return bp;
		}
	
	public long getBp_addtime() {
		return bp_addtime;
	}
	public int getBp_height() {
		return bp_height;
	}
	public int getBp_id() {
		return bp_id;
	}
	public int getBp_low() {
		return bp_low;
	}
	public int getBp_res() {
		return bp_res;
	}
	public int getHbpValue(){
		return bp_height;
	}
	public int getHeartValue(){
		return heart_rate;
	}
	public int getHeart_rate() {
		return heart_rate;
	}
	public int getLbpValue(){
		return bp_low;
	}
	public int getUser_id() {
		return user_id;
	}
	/**
	 * Fills the display fields from bp_res. For example, bp_res 2 gives the red dot and "偏高",
	 * while 1, 0 or any unknown code keeps the green dot and "正常". colorId stays R.color.green in
	 * every branch.
	 */
	public void initState() {
		colorId=R.color.green;
		drawableId = R.drawable.bp_state_green;
		resString ="正常";
		if (bp_res == 2) {
			colorId=R.color.green;
			drawableId = R.drawable.bp_state_red;
			resString ="偏高";
		} else if (bp_res == 3) {
			colorId=R.color.green;
			drawableId = R.drawable.bp_state_yellow;
			resString ="偏低";

		}	
	}
	public void setBpData(MeasureResult bp){
			this.bp_res =bp.pressureLevel;
			this.bp_height = bp.systolic;
			this.bp_low  =bp.diastolic;
			this.heart_rate = bp.heartRate;
	}
	public void setBp_addtime(long bp_addtime) {
		this.bp_addtime = bp_addtime;
	}
	public void setBp_height(int bp_height) {
		this.bp_height = bp_height;
	}
	public void setBp_id(int bp_id) {
		this.bp_id = bp_id;
	}
	public void setBp_low(int bp_low) {
		this.bp_low = bp_low;
	}
	public void setBp_res(int bp_res) {
		this.bp_res = bp_res;
	}
	public void setHeart_rate(int heart_rate) {
		this.heart_rate = heart_rate;
	}
	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
	
	

}
