/*
 * Parses one body-measurement result from JSON into an ActiveAndroid Model. body_type takes one of
 * the numbered type constants, and the text fields carry the server's result, description and
 * advice.
 */
package com.quabetix.deyi.protocol;

import com.belraria.framework.activeandroid.Model;

import java.io.Serializable;

import org.json.JSONObject;

public class BODY_PARAM extends Model implements Serializable{
	public static final int BMI_TYPE = 1;/*BMI*/
	public static final int FAT_TYPE = 2;/*脂肪*/
	public static final int VISCUS_TYPE = 3;/*内脏*/
	public static final int WATER_TYPE = 4;/*水分*/
	public static final int MUSCLE_TYPE = 5;/*肌肉*/
	public static final int BONE_TYPE = 6;/*骨量*/
	public static final int BM_TYPE = 7;/*代谢*/
	public static final int WEIGHT_TYPE = 8;/*体重*/

	
	
	/**
	 * Starts at BMI_TYPE, but fromJson overwrites it, with 0 when the key is missing.
	 */
	public int body_type = 1;
	public String name = "";
	public String name_desc = "";
	public double value;	
	public String value_unit;
	
	public String result = "";
	public String result_desc = "";
	public String advice = "";
	
	/**
	 * fromJson does not set the three icon resource ids, so they stay 0 until assigned.
	 */
	public int coloriconId;
	public int noriconId;
	public int bigiconId;
	
	
	
	
	public static BODY_PARAM fromJson(JSONObject jobj){
		BODY_PARAM body = new BODY_PARAM();
		body.body_type = jobj.optInt("body_type");
		body.name = jobj.optString("name");
		// optDouble gives NaN when "value" is absent or not numeric.
		body.value = jobj.optDouble("value");
		body.result = jobj.optString("result");
		body.result_desc = jobj.optString("result_desc");
		body.value_unit = jobj.optString("value_unit");
		body.advice = jobj.optString("advice");
		body.name_desc = jobj.optString("name_desc");
		return body;
	}
}
