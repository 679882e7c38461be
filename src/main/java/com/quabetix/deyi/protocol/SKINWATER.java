/*
 * Holds one skin moisture reading and derives its display values from the stored water value, body
 * part and skin care stage. getResult classifies water against per-body-part thresholds from
 * DeiReading and stores the class in result; getResultIcon and getRecordParams call it, while
 * getResult_desc only reads the stored result, so call getResult first after changing water or
 * body_part. The description getters overwrite their description fields from the current codes.
 */
package com.quabetix.deyi.protocol;

import com.quabetix.ble.dei.DeiReading;

import java.io.Serializable;
import java.util.HashMap;

public class SKINWATER implements Serializable {
	private String user_id ;  //用户id'
	private int result = 3;  //结果 1干燥 2湿润 3中性'
	private String result_desc = "";  //结果描述
	private double water ;  //	水分值'
	private double water_subtract ;
	private double avg_water ;  //	平均水分值
	private double avg_lastwater ;  //	上次平均水分值
	private long time ;  //时间毫秒数'
	private int body_part = 3;  //	身体部位  1面部2眼圈3手部'
	private String body_part_desc = "手部";  //	身体部位  1面部2眼圈3手部'
	private int skin_care = 1;  //	1护肤前2护肤后
	private String skin_care_desc = "护肤前";
	
	
	public double getAvg_lastwater() {
		return avg_lastwater;
	}
	public double getAvg_water() {
		return avg_water;
	}
	
	/**
	 * 获得身体部位图标
	 */
	public int getBodyImg() {
		// Returns a fixed int for each body part code 1 to 3, and 0 for any other code.
		int bodyImg = 0;
		switch (body_part) {
		case 1:
			bodyImg = 2130837767;
			break;
		case 2:
			bodyImg = 2130837765;
			break;
		case 3:
			bodyImg = 2130837769;
			break;
		default:
			break;
		}
		return bodyImg;
	}
	public int getBody_part() {
		return body_part;
	}
	public String getBody_part_desc() {
		// Codes outside 1 to 3 leave body_part_desc as it was last set, by setBody_part_desc or a
		// previous call.
		switch (body_part) {
		case 1:
			body_part_desc = "脸部";
			break;
		case 2:
			body_part_desc = "眼窝";
			break;
		case 3:
			body_part_desc = "手部";
			break;
		default:
			break;
		}
		return body_part_desc;
	}
	
	/**
	 * Four entries; result comes from getResult, so building the map also updates the stored
	 * result.
	 */
	public HashMap getRecordParams() {
		HashMap map = new HashMap();
		map.put("skin_care", getSkin_care());
		map.put("body_part", getBody_part());
		map.put("water", water);
		map.put("result", getResult());
		return map;
	}
	
	/**
	 * 获得检测结果
	 */
	public int getResult() {
		// The three checks are separate ifs, not else-if. If getOffset returned 20 and getLength
		// 40, water 10 gives 1, 30 gives 3 and 45 gives 2; water of exactly 20 matches none of
		// them, and the stored result, 3 by default, is returned.
		if(water < DeiReading.getOffset(body_part)) {
			result = 1;
		} 
		if ((DeiReading.getOffset(body_part) < water) && (water < DeiReading.getLength(body_part))) {
			result = 3;
		}
		if (water >= DeiReading.getLength(body_part)){
			result = 2;
		}
		return result;
	}
	public int getResultIcon() {
		int resultIcon = 0;
		switch (getResult()) {
		case 1:
			resultIcon = 2130837772;
			break;
		case 2:
			resultIcon = 2130837778;
			break;
		case 3:
			resultIcon = 2130837773;
			break;
		default:
			break;
		}
		return resultIcon;
	}
	public String getResult_desc() {
		// Reads the stored result without recomputing it; codes other than 1 to 3 return
		// result_desc unchanged.
		switch (result) {
		case 1:
			result_desc = "干燥";
			break;
		case 3:
			result_desc = "中性";
			break;
		case 2:
			result_desc = "湿润";
			break;
		default:
			break;
		}
		
		return result_desc;
	}
	public int getSkin_care() {
		return skin_care;
	}
	public String getSkin_care_desc() {
		// Any skin_care value other than 1 is described as after skin care.
		if (skin_care == 1) {
			skin_care_desc = "护肤前";
		} else
			skin_care_desc = "护肤后";
		return skin_care_desc;
	}
	public long getTime() {
		return time;
	}

	public String getUser_id() {
		return user_id;
	}
	
	public double getWater() {
		return water;
	}
	public int getWaterIcon() {
		// Picks one of two fixed ints: the first for skin_care 1, the second for any other value.
		int waterIcon = skin_care == 1 ? 2130837777 : 2130837776;
		return waterIcon;
	}
	public double getWater_subtract() {
		return water_subtract;
	}
	public void setAvg_lastwater(double avg_lastwater) {
		this.avg_lastwater = avg_lastwater;
	}
	public void setAvg_water(double avg_water) {
		this.avg_water = avg_water;
	}
	public void setBody_part(int body_part) {
		this.body_part = body_part;
	}
	public void setBody_part_desc(String body_part_desc) {
		this.body_part_desc = body_part_desc;
	}
	public void setResult(int result) {
		this.result = result;
	}
	public void setResult_desc(String result_desc) {
		this.result_desc = result_desc;
	}

	public void setSkin_care(int skin_care) {
		this.skin_care = skin_care;
	}
	public void setSkin_care_desc(String skin_care_desc) {
		this.skin_care_desc = skin_care_desc;
	}
	
	/**
	 * Widens the int into the long time field, the same effect as setTime(long).
	 */
	public void setTime(int time) {
		this.time = time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setWater(double water) {
		this.water = water;
	}
	public void setWater_subtract(double water_subtract) {
		this.water_subtract = water_subtract;
	}
}
