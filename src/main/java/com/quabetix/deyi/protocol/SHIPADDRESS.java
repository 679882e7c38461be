/*
 * Models a delivery address, parsed from JSON by fromJson and turned into request maps by two
 * builders. getAddParams and getEditParams send the same seven address fields, and the edit map
 * also carries address_id; is_default is read by fromJson but put into neither map.
 */
package com.quabetix.deyi.protocol;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

public class SHIPADDRESS implements Serializable {
	public int address_id;          //'地址id',
	public String consignee;        //'收货人',
	public String province;		    //'省', 
	public String city;             //'城市',
	public String street;           //'街道',
	/**
	 * Parsed with optInt, so an absent zipcode becomes 0.
	 */
	public int zipcode;             //'邮编',
	public String mobile;           //'手机',
	public String delivery_time;    //'配送时间',
	public int is_default;          //默认地址
	
	public static SHIPADDRESS fromJson(JSONObject obj) {
		SHIPADDRESS sa = new SHIPADDRESS();
		sa.address_id = obj.optInt("address_id");
		sa.consignee = obj.optString("consignee");
		
		sa.province = obj.optString("province");
		sa.city = obj.optString("city");
		sa.street = obj.optString("street");
		sa.zipcode = obj.optInt("zipcode");
		sa.mobile = obj.optString("mobile");
		sa.delivery_time = obj.optString("delivery_time");
		sa.is_default = obj.optInt("is_default");
		
		return sa;
	}
	
	public HashMap getAddParams() {
		HashMap map = new HashMap();
		map.put("consignee", this.consignee);
		map.put("province", this.province);
		map.put("city", this.city);
		map.put("street", this.street);
		map.put("zipcode", this.zipcode);
		map.put("mobile", this.mobile);
		map.put("delivery_time", this.delivery_time);
		return map;
	}
	
	/**
	 * Same entries as getAddParams plus address_id, which is 0 on an address neither parsed from
	 * JSON nor assigned.
	 */
	public HashMap getEditParams() {
		HashMap map = new HashMap();
		map.put("address_id", this.address_id);
		map.put("consignee", this.consignee);
		map.put("province", this.province);
		map.put("city", this.city);
		map.put("street", this.street);
		map.put("zipcode", this.zipcode);
		map.put("mobile", this.mobile);
		map.put("delivery_time", this.delivery_time);
		return map;
	}
}
