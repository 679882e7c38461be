/*
 * Parses a goods category tree from JSON. It reads cate_id and cate_name, then recurses into each
 * "subclass" object to fill categoryList with child categories.
 */
package com.quabetix.deyi.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GOODS_CATEGORY implements Serializable{
	
	public String cate_id;
	public String cate_name;
	
	public ArrayList categoryList = new ArrayList();
	
	public static GOODS_CATEGORY fromJson(JSONObject jobj){
		
		GOODS_CATEGORY category = new GOODS_CATEGORY();
		
		category.cate_id = jobj.optString("cate_id");
		category.cate_name = jobj.optString("cate_name");
		JSONArray jsonArray = jobj.optJSONArray("subclass");
		
		// A missing subclass array leaves categoryList empty, which ends the recursion.
		if(jsonArray!=null){
			for (int i = 0; i < jsonArray.length(); i++) {
				GOODS_CATEGORY a = fromJson(jsonArray.optJSONObject(i));
				category.categoryList.add(a);
			}
		}
		
		return category;
	}
}
