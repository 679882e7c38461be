/*
 * Holds the title, description and left and right icon strings shown above a home page section;
 * fromJson copies four keys, absent ones becoming empty strings.
 */
package com.quabetix.deyi.protocol;

import java.io.Serializable;

import org.json.JSONObject;

public class MALL_HEADER implements Serializable {
	public String lefticon; //'左侧icon'
	public String righticon; //右侧icon'
	public String title; //标题'
	public String desc; //介绍',
	public String type;  //类型
	
	public static MALL_HEADER fromJson(JSONObject json) {
		
		MALL_HEADER h = new MALL_HEADER();
		h.lefticon = json.optString("lefticon");
		h.righticon = json.optString("righticon");
		h.title = json.optString("title");
		h.desc = json.optString("desc");
		
		return h;
	}
	
}
