package com.quabetix.BeeFramework.activity;

import android.os.Handler;
import android.os.Message;

/** Message 0: the loader is done, the list shows the entries. */
class CrashLogHandler extends Handler {

	private CrashLogActivity activity;

	public CrashLogHandler(CrashLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0 && activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
	}
}
