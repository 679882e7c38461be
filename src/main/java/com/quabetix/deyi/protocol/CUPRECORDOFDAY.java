/*
 * Parses one cup record (water amount and add_time string) from JSON into an ActiveAndroid Model;
 * fromJson leaves timestamp at 0.
 */
package com.quabetix.deyi.protocol;

import com.belraria.framework.activeandroid.Model;

import java.io.Serializable;

import org.json.JSONObject;

public class CUPRECORDOFDAY extends Model implements Serializable{
	
	public String add_time;
	public int water;
	public long timestamp;
	
	
	
	public static CUPRECORDOFDAY fromJson(JSONObject jobj){
		
		CUPRECORDOFDAY record = new CUPRECORDOFDAY();
		
		record.water = jobj.optInt("water");
		record.add_time = jobj.optString("add_time");
		
		
		return record;
	}
	
	
	
	
	
	
}
