/*
 * Assembles the mall home page from the goods_list array of a JSON response. fromJson parses each
 * element into a MALL_DATA_ITEM and routes it by its type: the banner item supplies the carousel
 * images, while the header and three goods grid types store their header in headerMap under the
 * matching HEADER_ constant, the grids also supplying their goods list.
 */
package com.quabetix.deyi.protocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MALL implements Serializable {
	public ArrayList list_goods_img;        //'首页商品轮播图'
	public ArrayList list_goods_hot;        //'热销商品信息'
	public ArrayList list_goods_promote;    //'促销商品信息'
	public ArrayList list_goods_new;        //'最新商品信息'
	public static String HEADER_ALL = "header";
	public static String HEADER_NEW = "goods_grid_new";
	public static String HEADER_PROTOME = "goods_grid_promote";
	public static String HEADER_HOT = "goods_grid_hot";

	/**
	 * Keyed by the HEADER_ strings; a key is absent when no item of that type arrived, and its
	 * value is null when that item had no header object.
	 */
	public HashMap headerMap = new HashMap();
	
	public MALL() {
		list_goods_hot = new ArrayList();
		list_goods_promote = new ArrayList();
		list_goods_new = new ArrayList();
		list_goods_img = new ArrayList();
		headerMap = new HashMap();
	}
	
	public static MALL fromJson(JSONObject json) {
		//获取根目录信息 key value
		MALL mall = new MALL();
		// goods_list must be present: optJSONArray returns null when it is missing, and the loop
		// reads its length directly.
		JSONArray array = json.optJSONArray("goods_list");
		for(int i=0; i<array.length(); i++) {
			//首页 goods_header_img type
			JSONObject subJson = array.optJSONObject(i);
			MALL_DATA_ITEM item = MALL_DATA_ITEM.fromJson(subJson);
			String type = item.type;
			// An item later in the array replaces an earlier one of the same type; types not
			// matched here are skipped.
			if("banner".equals(type)) mall.list_goods_img = item.goods_header_img;
			
			else if(HEADER_ALL.equals(type)) mall.headerMap.put(HEADER_ALL, item.header);
			else if (HEADER_NEW.equals(type)) {
			    mall.headerMap.put(HEADER_NEW, item.header);
			    mall.list_goods_new = item.list;
		    }else if (HEADER_PROTOME.equals(type)) {
			    mall.headerMap.put(HEADER_PROTOME, item.header);
			    mall.list_goods_promote = item.list;
		    }else if (HEADER_HOT.equals(type)) {
			    mall.headerMap.put(HEADER_HOT, item.header);
			    mall.list_goods_hot = item.list;
		    }
		}

		return mall;
	}
}
