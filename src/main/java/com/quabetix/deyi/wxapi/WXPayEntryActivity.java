/*
 * Shows that payment did not complete, with the prepay id of the "weixinreq" extra when it is
 * present, plus a toast. It then returns RESULT_CANCELED and closes at once.
 */
package com.quabetix.deyi.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.quabetix.deyi.R;
import com.quabetix.deyi.protocol.WEIXINREQ;

/**
 * 微信支付：收到 extra "weixinreq"（预支付单）。没有微信 SDK，无法调起微信，
 * 所以支付不成功，以 RESULT_CANCELED 返回（请求码 1020）。
 */
public class WXPayEntryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_status_layout);
		WEIXINREQ req = (WEIXINREQ) getIntent().getSerializableExtra("weixinreq");
		String message = "未安装微信，支付未完成";
		((TextView) findViewById(R.id.pay_status_text)).setText(message
				+ (req == null ? "" : "\n" + req.prepayId));
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		// The result is set before finish() so the caller receives it.
		setResult(RESULT_CANCELED);
		finish();
	}
}
