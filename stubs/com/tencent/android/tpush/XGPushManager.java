// Stand-in for the Tencent XG push SDK (not available): registration answers on the main thread
// with this install's token; sendTextMessage delivers a text message to the app's receiver the way
// the push service does (broadcast com.tencent.android.tpush.action.PUSH_MESSAGE).
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class XGPushManager {

	public static void registerPush(Context context, final XGIOperateCallback callback) {
		final String token = XGPushConfig.obtainToken(context);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.onSuccess(token, 0);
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
