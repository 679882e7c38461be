/*
 * Holds one entry of a home page section list, read from JSON by fromJson. Its ad fields, linked
 * goods id and goods points are copied key by key; absent int keys become 0 and absent string keys
 * become empty strings, so a goods_id of 0 cannot be told apart from a missing key.
 */
package com.quabetix.deyi.protocol;

import java.io.Serializable;

import org.json.JSONObject;

public class MALL_INDEX implements Serializable {
	
	public int ad_id;
	public String ad_name;
	public String ad_content;
	public int goods_id;
	public String ad_img;
	public String ad_wxurl;
	public String ad_appurl;
	public int ad_position;
	public int ad_sort;
	public int goods_integral;
	
	public static MALL_INDEX fromJson(JSONObject json) {
		MALL_INDEX mallIndex = new MALL_INDEX(); 
		mallIndex.ad_id = json.optInt("ad_id");
		mallIndex.ad_name = json.optString("ad_name");
		mallIndex.ad_content = json.optString("ad_content");
		mallIndex.goods_id = json.optInt("goods_id");
		mallIndex.ad_img = json.optString("ad_img");
		mallIndex.ad_wxurl = json.optString("ad_wxurl");
		mallIndex.ad_appurl = json.optString("ad_appurl");
		mallIndex.ad_position = json.optInt("ad_position");
		mallIndex.ad_sort = json.optInt("ad_sort");
		mallIndex.goods_integral = json.optInt("goods_integral");
		return mallIndex;
	}

}
