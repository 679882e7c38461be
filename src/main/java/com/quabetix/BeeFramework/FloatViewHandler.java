/*
 * Handler whose message 1 removes the floating debug button and nulls floatView, so a later
 * initFloatView adds a fresh one without removing a stale view.
 */
package com.quabetix.BeeFramework;

import android.os.Handler;
import android.os.Message;

class FloatViewHandler extends Handler {

	private DebugApplication app;

	public FloatViewHandler(DebugApplication debugApplication) {
		app = debugApplication;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			DebugApplication debugApp = app;
			debugApp.windowManager.removeView(debugApp.floatView);

			debugApp.floatView = null;

			break;

		default:
			break;
		}
	}

}
