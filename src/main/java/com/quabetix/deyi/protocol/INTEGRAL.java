/*
 * Holds one points record read from JSON. fromJson reads every key with optString, including the
 * id and quantity keys, so all five fields are strings and absent keys become empty strings rather
 * than null.
 */
package com.quabetix.deyi.protocol;

import java.io.Serializable;

import org.json.JSONObject;

public class INTEGRAL implements Serializable {
	public String user_id;
	public String whereabouts;
	public String integral_addtime;
	public String integral_id;
	public String quantity;
	
	public static INTEGRAL fromJson(JSONObject json) {
		INTEGRAL zf = new INTEGRAL();
		zf.quantity = json.optString("quantity");
		zf.whereabouts = json.optString("whereabouts");
		zf.user_id = json.optString("user_id");
		zf.integral_id = json.optString("integral_id");
		zf.integral_addtime = json.optString("integral_addtime");
		
		return zf;
	}
	
}
