/*
 * Maps one album image entry of a goods item from JSON; fromJson copies five keys, with absent ids
 * becoming 0 and absent strings becoming empty strings.
 */
package com.quabetix.deyi.protocol;

import java.io.Serializable;

import org.json.JSONObject;

public class IMAGE implements Serializable {
	
	public int img_id; //'相册表id'
	public int goods_id; //商品id',
	public String img_url; //相册图片url'
	public String thumb_url; //相册图片缩略图url'
	public String img_desc; //相册描述'
	
	public static IMAGE fromJson(JSONObject json) {
		IMAGE image = new IMAGE();
		image.img_id = json.optInt("img_id");
		image.goods_id = json.optInt("goods_id");
		image.img_url = json.optString("img_url");
		image.thumb_url = json.optString("thumb_url");
		image.img_desc = json.optString("img_desc");
		return image;
	}

}
