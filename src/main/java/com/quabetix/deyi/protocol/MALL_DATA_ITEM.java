/*
 * Parses one section of the mall home page: banner images into GOODS objects, a type string, an
 * optional MALL_HEADER and a list of MALL_INDEX entries. Both lists start empty and stay empty
 * when their array key is missing, and header is null when there is no header object.
 */
package com.quabetix.deyi.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MALL_DATA_ITEM implements Serializable {
	public ArrayList goods_header_img;
	public String type;
	public MALL_HEADER header;
	public ArrayList list; 
	
	public MALL_DATA_ITEM() {
		this.goods_header_img = new ArrayList();
		this.list = new ArrayList();
	}
	
	public static MALL_DATA_ITEM fromJson(JSONObject json) {
		MALL_DATA_ITEM item = new MALL_DATA_ITEM();
		try {
			JSONArray array = json.optJSONArray("goods_header_img");
			if(array != null) {
				for(int i=0; i<array.length(); i++) {
					GOODS goods = GOODS.fromJson(array.optJSONObject(i));
					item.goods_header_img.add(goods);
				}
			} 
			
			item.type = json.optString("type");			
			
			JSONObject header = json.optJSONObject("header");
			item.header = header != null ? MALL_HEADER.fromJson(header) : null;
			
			array = json.optJSONArray("list");
			if(array != null) {
				for(int i=0; i<array.length(); i++) {
					MALL_INDEX mallItem = MALL_INDEX.fromJson(array.optJSONObject(i));
					item.list.add(mallItem);
				}
			}
			
			
		} catch (Exception e) {
			// Any exception stops parsing where it occurred; the item is still returned holding
			// whatever was filled in before.
			e.printStackTrace();
		}
		return item;
	}

}
