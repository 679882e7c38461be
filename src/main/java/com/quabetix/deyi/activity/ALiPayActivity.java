package com.quabetix.deyi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import com.quabetix.deyi.R;

/**
 * 支付宝支付：把签名后的订单串（extra "signedstr"）交给 PayTask，结果经 PayResultHandler
 * 以 RESULT_OK / RESULT_CANCELED 返回给调用者（请求码 1019）。
 */
public class ALiPayActivity extends Activity {

	Handler handler = new PayResultHandler(this);
	private TextView statusText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_status_layout);
		statusText = (TextView) findViewById(R.id.pay_status_text);
		statusText.setText("正在调用支付宝...");
		new PayOrderThread(this, getIntent().getStringExtra("signedstr")).start();
	}

	void showMessage(String message) {
		statusText.setText(message);
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	void onPayResult(boolean paid) {
		setResult(paid ? RESULT_OK : RESULT_CANCELED);
		finish();
	}
}
