/*
 * Builds an AREA tree from JSON: the record's id, parent_id and name, then each object in its
 * "city" array parsed by this same method, so the nesting goes as deep as the JSON does.
 */
package com.quabetix.deyi.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AREA implements Serializable{
	
	public int id;
	public int parent_id;
	public String name;
	/**
	 * Holds child AREA objects; stays empty when the "city" key is absent.
	 */
	public ArrayList citys = new ArrayList();
	
	
	public static AREA formJson(JSONObject jobj){
		AREA area = new AREA();
		area.id = jobj.optInt("id");
		area.parent_id = jobj.optInt("parent_id");
		area.name = jobj.optString("name");
		
		JSONArray jsonArray = jobj.optJSONArray("city");
		
		if(jsonArray!=null){
			for (int i = 0; i < jsonArray.length(); i++) {
				
				AREA a = formJson(jsonArray.optJSONObject(i));
				area.citys.add(a);
			}
		}
		
		
		return area;
	}
}
