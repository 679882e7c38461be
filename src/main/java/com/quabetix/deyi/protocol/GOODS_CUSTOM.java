/*
 * Holds one purchased line item of an order, built from a server JSON object by fromJson, which
 * copies eight keys into public fields of the same names. Missing keys fall back to the org.json
 * defaults: empty strings, and 0 for ints.
 */
package com.quabetix.deyi.protocol;

import java.io.Serializable;

import org.json.JSONObject;

public class GOODS_CUSTOM implements Serializable {
	public String custom_goods_color; //购买订单商品颜色和尺寸
	public String custom_goods_img; //购买订单商品图片
	public String custom_goods_name; //订单商品名称
	public double custom_goods_price; //订单商品价格
	public int custom_goods_num; //订单每件商品数
	public int custom_goods_integral; //订单每件商品赠送积分
	public int goods_id; //商品属性id
	public int custom_id; //购买订单商品id
	
	public static GOODS_CUSTOM fromJson(JSONObject json) {
		GOODS_CUSTOM c = new GOODS_CUSTOM();
		c.custom_goods_color = json.optString("custom_goods_color");
		c.custom_goods_name = json.optString("custom_goods_name");
		c.custom_goods_img = json.optString("custom_goods_img");
		// optDouble yields NaN, not 0, when the key is absent or not numeric, so check with
		// Double.isNaN before summing prices.
		c.custom_goods_price = json.optDouble("custom_goods_price");
		c.custom_goods_num = json.optInt("custom_goods_num");
		c.custom_goods_integral = json.optInt("custom_goods_integral");
		c.goods_id = json.optInt("goods_id");
		c.custom_id = json.optInt("custom_id");
		return c;
	}
}
