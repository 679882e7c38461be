/*
 * Models a purchase order in both directions: fromJson fills the order, amount, points and
 * consignee fields from a server JSON object, and getCreateOrderParams packs the fields for
 * creating an order into a raw HashMap. goodsList starts empty in the constructor, and fromJson
 * does not touch goodsList, logistics, shipaddress or is_invoice, so those keep their defaults
 * until assigned directly.
 */
package com.quabetix.deyi.protocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ORDER implements Serializable {
	public int order_id; //'购买订单id',
	public String order_sn; //'购买订单号',
	public int user_id; //用户id',
	public int address_id; //收货地址id',
	public int order_status; //购买订单状态
	public String invoice; //发票抬头
	public String postscripts; //购买留言
	public int shipping_id; //配送方式id
	public int pay_id; //支付方式id
	public double goods_amount; //商品总金额
	public double order_amount; //购买订单金额（总金额）
	public double pay_amount;   //支付总金额
	public double postage; //订单快递费
	public long order_time; //购买订单添加时间时间戳
	public double integral_amount; //消耗积分折算金额',
	public int integral; //购买单获得积分
	public int goods_integral; //兑换积分',
	
	/**
	 * Defaults to an empty string, so the create request carries a string here even when it was
	 * never set.
	 */
	public String is_invoice = "";   //是否开增票 1是 2否
	
	//待选list
	public ArrayList goodsList;
	public LOGISTICS logistics;
	public String custom_goods_img; //购买订单商品图片
	
	//收货人信息
	public String consignee; //收货人
	public String mobile; //收货人手机号
	public String province;//收货人所属省份',
	public String city;//收货人所属地级市',
	public String street;//收货人所属详细地址',
	//收货地址信息
	public SHIPADDRESS shipaddress;

	public ORDER() {
		this.goodsList = new ArrayList();
	}
	
	public static ORDER fromJson(JSONObject json) {
		ORDER order = new ORDER();
		order.order_id = json.optInt("order_id");
		order.order_sn = json.optString("order_sn");
		order.user_id = json.optInt("user_id");
		order.address_id = json.optInt("address_id");
		order.order_status = json.optInt("order_status");
		order.postscripts = json.optString("postscripts");
		order.shipping_id = json.optInt("shipping_id");
		order.pay_id = json.optInt("pay_id");
		// The amount keys go through optDouble, so an absent amount becomes NaN rather than 0.
		order.goods_amount = json.optDouble("goods_amount");
		order.order_amount = json.optDouble("order_amount");
		order.pay_amount = json.optDouble("pay_amount");
		// Read as a long timestamp; a missing key gives 0.
		order.order_time = json.optLong("order_time");
		order.postage = json.optDouble("postage");
		order.integral_amount = json.optDouble("integral_amount");
		order.custom_goods_img = json.optString("custom_goods_img");
		order.goods_integral = json.optInt("goods_integral");
		order.invoice = json.optString("invoice");
		order.integral = json.optInt("integral");
		order.consignee = json.optString("consignee");
		order.mobile = json.optString("mobile");
		order.province = json.optString("province");
		order.city = json.optString("city");
		order.street = json.optString("street");
		
		return order;
	}
	
	/**
	 * Puts nine entries; the numeric fields are autoboxed to Integer or Double, and invoice goes
	 * in as null when it was never assigned, as on an order not built by fromJson.
	 */
	public HashMap getCreateOrderParams() {
		HashMap map = new HashMap();
		map.put("invoice", this.invoice);
		map.put("is_invoice", this.is_invoice);
		map.put("goods_amount", this.goods_amount);
		map.put("postage", this.postage);
		map.put("address_id", this.address_id);
		map.put("pay_id", this.pay_id);
		map.put("order_amount", this.order_amount);
		map.put("integral_amount", this.integral_amount);
		map.put("pay_amount", this.pay_amount);
		return map;
	}
	
}
