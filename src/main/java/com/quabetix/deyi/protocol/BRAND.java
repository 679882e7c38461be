/*
 * Parses a brand's id and name from JSON; fromJson leaves the isBrandSelect selection flag false.
 */
package com.quabetix.deyi.protocol;

import java.io.Serializable;

import org.json.JSONObject;

public class BRAND implements Serializable{
	
	
	public int brand_id;

	public String brand_name;
	public boolean isBrandSelect;
	
	public static BRAND fromJson(JSONObject jobj){
		BRAND brand = new BRAND();
		brand.brand_id = jobj.optInt("brand_id");
		brand.brand_name = jobj.optString("brand_name");
		return brand;
	}
}
