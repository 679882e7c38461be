package com.quabetix.BeeFramework.activity;

import android.os.Handler;
import android.view.View;

import com.quabetix.BeeFramework.DebugApplication;

/** Hides the float button through the application's FloatViewHandler (message 1). */
class HideFloatClickListener implements View.OnClickListener {

	private FloatViewSettingActivity activity;

	public HideFloatClickListener(FloatViewSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DebugApplication app = DebugApplication.getInstance();
		Handler handler = app.handler;
		if (handler != null) {
			// 已隐藏后不再发送, initFloatView 会重新设置 handler
			app.handler = null;
			handler.sendEmptyMessage(1);
		}
	}
}
