// Stand-in for the Umeng analytics SDK (not available): page visits are only logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	public static void onResume(Context context) {
		Log.d("MobclickAgent", "resume " + context);
	}

	public static void onPause(Context context) {
		Log.d("MobclickAgent", "pause " + context);
	}
}
