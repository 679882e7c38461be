package com.quabetix.BeeFramework.activity;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/** Message 0: the loader is done; its entries (the message's object) join the list, which shows them. */
class CrashLogHandler extends Handler {

	private CrashLogActivity activity;

	public CrashLogHandler(CrashLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0 && activity.adapter != null) {
			activity.logEntries.addAll((ArrayList) msg.obj);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
