/*
 * Parses a household device type from JSON and orders devices by company_id, largest first.
 */
package com.quabetix.deyi.protocol;

import java.io.Serializable;

import org.json.JSONObject;

public class DEVICE implements Serializable, Comparable<DEVICE>{
	public int household_type_id;
	public String household_name;
	public String household_image;
	public int virtual;
	public int blueorwifi;
	public int company_id;
	
	public static DEVICE fromJson(JSONObject jobj){
		DEVICE device = new DEVICE();
		device.household_type_id = jobj.optInt("household_type_id");
		device.household_name = jobj.optString("household_name");
		device.household_image = jobj.optString("household_image");
		device.virtual = jobj.optInt("virtual");
		
		device.blueorwifi = jobj.optInt("blueorwifi");
		device.company_id = jobj.optInt("company_id");
		return device;
	}

	@Override
	public int compareTo(DEVICE another) {
		// Returns the other device's company_id minus this one's. For company ids 3 and 5, the
		// device with 5 sorts first.
		int cp = another.company_id;
		return cp-company_id;
	}
}
