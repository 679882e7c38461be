/*
 * Holds one goods attribute. fromJson builds it from a plain attr_id/attr_value pair, and
 * optCustomeJson builds it from a custom-goods record and sets isCustomeAttr.
 */
package com.quabetix.deyi.protocol;

import java.io.Serializable;

import org.json.JSONObject;

public class ATTRIBUTE implements Serializable{

	public int attr_id;
	public String attr_value;
	public boolean isCustomeAttr;
	
	public String custom_goods_color;  // 颜色
	public String custom_goods_img;  	//图片
	public double custom_goods_price;  //价格
	
	public String custom_goods_name;   //名字
	public int custom_goods_integral; //积分
	
	public String custom_goods_num;   //库存
	public int    goods_id;            //商品id
	public int custom_id;             //定制商品id
	
	public static ATTRIBUTE fromJson(JSONObject jobj){
		ATTRIBUTE attr = new ATTRIBUTE();
		attr.attr_id = jobj.optInt("attr_id");
		attr.attr_value = jobj.optString("attr_value");
		return attr;
	}
	
	public static ATTRIBUTE optCustomeJson(JSONObject jobj){
		ATTRIBUTE attr = new ATTRIBUTE();
		attr.isCustomeAttr = true;
		
		attr.custom_goods_color = jobj.optString("custom_goods_color");
		attr.custom_goods_name = jobj.optString("custom_goods_name");
		attr.custom_goods_img = jobj.optString("custom_goods_img");
		String price = jobj.optString("custom_goods_price");
		// An absent or empty price leaves custom_goods_price at 0.0 instead of being parsed.
		if(!"".equals(price))
			attr.custom_goods_price = Double.parseDouble(price);
		
		attr.custom_goods_num = jobj.optString("custom_goods_num");
		attr.custom_goods_integral = jobj.optInt("custom_goods_integral");
		
		attr.goods_id = jobj.optInt("goods_id");
		attr.custom_id = jobj.optInt("custom_id");
		
		// Copies the custom name into attr_value, so code that reads attr_value gets a label for
		// both kinds of attribute.
		attr.attr_value = attr.custom_goods_name;
		
		return attr;
	}
	
}
