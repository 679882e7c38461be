/*
 * Holds the payment reply read from JSON: require_pay is 0 when the key is absent, and info is an
 * empty string when missing.
 */
package com.quabetix.deyi.protocol;

import java.io.Serializable;

import org.json.JSONObject;

public class PAYINFO implements Serializable {
	public int require_pay; //是否需要支付
	public String info; //支付信息
	
	public static PAYINFO fromJson(JSONObject json) {
		PAYINFO payinfo = new PAYINFO();
		payinfo.info = json.optString("info");
		payinfo.require_pay = json.optInt("require_pay");
		return payinfo;
	}
}
