/*
 * Holds one goods item as a flat object with catalog data, promotion times, custom-goods data,
 * refund details and cart state. fromJson fills most scalar fields from a single JSON object, and
 * add2Cart packs quantity, goods_id and custom_id into a map.
 */
package com.quabetix.deyi.protocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class GOODS implements Serializable{
	
	// 商品信息
	public int goods_id;
	public int cat_id;
	public String goods_sn;
	public String goods_name;
	public int brand_id;
	public int goods_number;
	public double market_price;
	public double shop_price;
	public double promote_price;
	
	public long promote_start_time;
	public long promote_end_time;
	public int is_promote;
	public String goods_img;
	public String goods_thumb;
	public String goods_desc;
	
	public int is_best;
	public int is_new;
	public int is_hot;
	public int is_onsale;
	public long add_time;
	public double postage;
	
	
	public String home_img;
	
	
	public int sales_number;// 销售量
	
	public String goods_attr;  //商品属性
	public String goods_spec; // 属性组合
	
	
	/**
	 * attr_list, imgList and customList start empty, and fromJson does not populate them.
	 */
	public ArrayList attr_list = new ArrayList();
	public String brand_name;  //商品品牌名字
	
	public ArrayList imgList = new ArrayList();
	
	//定制商品信息 
	public int custom_id;
	public String custom_goods_img;
	public double custom_goods_price;
	public String custom_goods_name;
	
	public  ArrayList customList = new ArrayList();
	
	public int click_count;// 点击数
	public int cart_id;
	public int goods_integral;
	
	//退款
	public int order_goods_id;
	public String cause;
	public String refund_time;
	public double refund_amount;
	public String refuse_cause;
	public String audit_time;
	public int status ;
	
	
	public int order_goods_type;
	
	public int buy_goods_number;
	/**
	 * New items start selected, and fromJson does not change this flag.
	 */
	public boolean isSelect = true;
	
	
	public static GOODS fromJson(JSONObject jobj){
		
		GOODS goods = new GOODS();
		
		goods.cart_id = jobj.optInt("cart_id");
		goods.cat_id = jobj.optInt("cat_id");
		
		// optDouble yields NaN for a missing key, so prices, postage, custom_goods_price and
		// refund_amount are NaN rather than 0 when the JSON omits them.
		goods.shop_price = jobj.optDouble("shop_price");
		goods.market_price = jobj.optDouble("market_price");
		goods.promote_price = jobj.optDouble("promote_price");
		goods.buy_goods_number =  jobj.optInt("buy_goods_number");
		// A missing or zero buy_goods_number becomes 1, so add2Cart never sends a quantity of 0
		// for an item parsed here; a negative value is kept.
		if (goods.buy_goods_number == 0)
			goods.buy_goods_number = 1;
		goods.sales_number = jobj.optInt("sales_number");
		goods.goods_number = jobj.optInt("goods_number");
		goods.postage = jobj.optDouble("postage");
		goods.goods_id = jobj.optInt("goods_id");
		goods.goods_name = jobj.optString("goods_name");
		
		goods.goods_img = jobj.optString("goods_img");
		goods.goods_attr = jobj.optString("goods_attr");
		
		goods.goods_sn = jobj.optString("goods_sn");
		goods.goods_spec = jobj.optString("goods_spec");
		
		goods.brand_id = jobj.optInt("brand_id");
		goods.brand_name = jobj.optString("brand_name");
		goods.goods_desc = jobj.optString("goods_desc");
		// optLong and optInt give 0 when a key is missing, so absent promotion times, flags and
		// ids read as 0.
		goods.promote_start_time = jobj.optLong("promote_start_time");
		goods.promote_end_time = jobj.optLong("promote_end_time");
		goods.goods_thumb = jobj.optString("goods_thumb");
		goods.click_count = jobj.optInt("click_count");
		goods.is_promote = jobj.optInt("is_promote");
		goods.is_best = jobj.optInt("is_best");
		goods.is_new = jobj.optInt("is_new");
		goods.is_hot = jobj.optInt("is_hot");
		goods.is_onsale = jobj.optInt("is_onsale");
		goods.add_time = jobj.optLong("add_time");
		goods.home_img = jobj.optString("home_img");
		goods.custom_id = jobj.optInt("custom_id");
		goods.custom_goods_img = jobj.optString("custom_goods_img");
		goods.custom_goods_price = jobj.optDouble("custom_goods_price");
		goods.custom_goods_name = jobj.optString("custom_goods_name");
		goods.goods_integral = jobj.optInt("goods_integral");
		goods.order_goods_id = jobj.optInt("order_goods_id");
	
		goods.cause = jobj.optString("cause");
		goods.order_goods_type = jobj.optInt("order_goods_type");
		goods.status = jobj.optInt("status");
		goods.refund_time = jobj.optString("refund_time");
		goods.audit_time = jobj.optString("audit_time");
		goods.refuse_cause = jobj.optString("refuse_cause");
		goods.refund_amount = jobj.optDouble("refund_amount");
		
		return goods;
	}
	/**
	 * Returns a raw HashMap of boxed values under "buy_goods_number", "goods_id" and "custom_id".
	 * custom_id is 0 for an item whose JSON had none.
	 */
	public HashMap add2Cart(){
		HashMap map = new HashMap();
		map.put("buy_goods_number", buy_goods_number);
		map.put("goods_id",goods_id);
		map.put("custom_id", custom_id);
		return map;
	}
}
