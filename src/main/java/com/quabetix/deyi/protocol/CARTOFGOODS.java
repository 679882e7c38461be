/*
 * Parses one cart line from JSON. Ids and text are read as strings, and price, market price and
 * quantity are converted from their string form.
 */
package com.quabetix.deyi.protocol;

import java.io.Serializable;

import org.json.JSONObject;

public class CARTOFGOODS implements Serializable{
	
   public String cart_id;
   public String user_id;
   public String goods_img;
    
   public String goods_attr;
   public double market_price;
   
   public String goods_name;
   public String goods_id;
   public int goods_number;
   
   public String subtotal;
   public double goods_price;
   
   /**
    * New cart lines start selected.
    */
   public boolean isSelect = true;
	
	
   public static CARTOFGOODS fromJson(JSONObject jobj){
		
		CARTOFGOODS goods = new CARTOFGOODS();
		// Double.parseDouble and Integer.parseInt throw NumberFormatException unless the value is
		// a numeric string, so goods_price, market_price and goods_number must be present and
		// numeric.
		goods.goods_price =  Double.parseDouble(jobj.optString("goods_price"));
		goods.goods_attr = jobj.optString("goods_attr");
		goods.cart_id = jobj.optString("cart_id");
		goods.market_price = Double.parseDouble(jobj.optString("market_price"));
		
		goods.goods_number = Integer.parseInt(jobj.optString("goods_number"));
		goods.goods_id = jobj.optString("goods_id");
		goods.goods_name = jobj.optString("goods_name");
		
		goods.user_id = jobj.optString("user_id");
		goods.subtotal = jobj.optString("subtotal");
		goods.goods_img = jobj.optString("goods_img");
		
		return goods;
	}
}
