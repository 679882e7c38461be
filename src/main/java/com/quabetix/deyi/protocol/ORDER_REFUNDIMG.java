/*
 * Holds one image attached to an order goods refund. fromJosn copies the four server keys as
 * strings; localImg and isLocal are not read from JSON and keep null and false until assigned
 * directly.
 */
package com.quabetix.deyi.protocol;

import java.io.Serializable;

import org.json.JSONObject;

public class ORDER_REFUNDIMG implements Serializable {
	
	public String order_goods_img_id;
	public String order_goods_img;
	public String rec_id;
	public String ctime;
	
	public String localImg;
	public boolean isLocal;
	
	public static ORDER_REFUNDIMG fromJosn(JSONObject json) {
		ORDER_REFUNDIMG origm = new ORDER_REFUNDIMG();
		origm.order_goods_img_id = json.optString("order_goods_img_id");
		origm.order_goods_img = json.optString("order_goods_img");
		origm.rec_id = json.optString("rec_id");
		origm.ctime = json.optString("ctime");
		
		return origm;
	}
}
