/*
 * Holds the carrier details of an order shipment; fromJson copies four keys as strings, reading
 * shipping_id as text, and absent keys become empty strings.
 */
package com.quabetix.deyi.protocol;

import java.io.Serializable;

import org.json.JSONObject;

public class LOGISTICS implements Serializable {
	
	public String logistics_name;
	public String shipping_id;
	public String logistics_phone;
	public String logistics_sn;
	
	
	public static LOGISTICS fromJson(JSONObject json) {
		LOGISTICS log = new LOGISTICS();
		log.shipping_id = json.optString("shipping_id");
		log.logistics_name = json.optString("logistics_name");
		log.logistics_phone = json.optString("logistics_phone");
		log.logistics_sn = json.optString("logistics_sn");
		return log;
	}
}
