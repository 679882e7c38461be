/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (the SDK can't be had). No payment is
 * made: pay() answers unpaid (resultStatus 6001, cancelled by the user) for the order string it is
 * given. checkAccountIfExist(): no account.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private final Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	public String pay(String orderInfo) {
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}

	public boolean checkAccountIfExist() {
		return false;
	}
}
