/*
 * Parses one attribute group: its name, its id and the ATTRIBUTE values in its "attr_values"
 * array, each read by ATTRIBUTE.fromJson.
 */
package com.quabetix.deyi.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GOODS_ATTR implements Serializable{
	
	public String attr_name;
	public int  goods_attr_id;
	public ArrayList attr_list = new ArrayList();
	
	
	
	public  static  GOODS_ATTR fromJson(JSONObject obj){
		GOODS_ATTR att = new GOODS_ATTR();
		att.attr_name = obj.optString("attr_name");
		att.goods_attr_id = obj.optInt("goods_attr_id");
		// The array must be present, since the loop calls length() on it without a null check.
		JSONArray jsarr = obj.optJSONArray("attr_values");
		for (int i = 0; i < jsarr.length(); i++) {
			ATTRIBUTE attr = ATTRIBUTE.fromJson(jsarr.optJSONObject(i));
			att.attr_list.add(attr);
		}
		return att;
	}
	
}
