/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (the SDK can't be had). No payment is
 * made: pay() answers unpaid (resultStatus 6001, cancelled by the user) for the order string it is
 * given; a test alone may set resultStatus to "9000" (paid). checkAccountIfExist(): no account.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	/** The status every pay() answers with; "6001" = not paid. */
	public static volatile String resultStatus = "6001";

	private final Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	public String pay(String orderInfo) {
		String status = resultStatus;
		String memo = "9000".equals(status) ? "" : "用户中途取消";
		String result = "9000".equals(status) ? orderInfo + "&success=\"true\"" : "";
		return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
	}

	public boolean checkAccountIfExist() {
		return false;
	}
}
