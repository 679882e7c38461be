/*
 * Plain holder for one app update entry, filled by formJson from a JSONObject.
 */
package com.quabetix.deyi.model.UpLoadModel;

import org.json.JSONObject;

public class APKINFO {
	
	public String url;
	public String description;
	public String channel;
	public int isforce;
	public int version_code;
	/**
	 * Absent keys become empty strings for text fields and 0 for the two int fields, so a missing
	 * isforce reads as 0.
	 */
	public static APKINFO formJson(JSONObject json){
		APKINFO data=new APKINFO();
		data.url=json.optString("url");
		data.description=json.optString("description");
		data.channel=json.optString("channel");
		data.isforce=json.optInt("isforce");
		data.version_code=json.optInt("version_code");
	
		return data;	
	}
}
