package com.quabetix.deyi.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 点击客服电话：打开拨号界面
 */
class PhoneCallListener implements View.OnClickListener {
	final Activity activity;
	final String mobile;

	PhoneCallListener(Activity activity, String mobile) {
		this.activity = activity;
		this.mobile = mobile;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
		activity.startActivity(intent);
	}
}
