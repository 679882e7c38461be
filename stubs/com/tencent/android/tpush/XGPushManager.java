// Stand-in for the Tencent XG push SDK (not available): registration answers on the main thread
// with this install's token while the stand-in push service is up (it runs with the stand-in shop
// server, whose setting "shop.api.url" is set while it runs); otherwise registration fails as the
// SDK does offline. sendTextMessage delivers a text message to the app's receiver the way the push
// service does (broadcast com.tencent.android.tpush.action.PUSH_MESSAGE).
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class XGPushManager {

	public static void registerPush(Context context, final XGIOperateCallback callback) {
		final Context app = context.getApplicationContext();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (System.getProperty("shop.api.url") != null) {
					callback.onSuccess(XGPushConfig.obtainToken(app), 0);
				} else {
					callback.onFail("", -502, "push service unreachable");
				}
			}
		});
	}

	/** What the push service does when the server pushes a text message to this device. */
	public static void sendTextMessage(Context context, String title, String content) {
		Intent intent = new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE);
		intent.setPackage(context.getPackageName());
		intent.putExtra("title", title);
		intent.putExtra("content", content);
		context.sendBroadcast(intent);
	}
}
