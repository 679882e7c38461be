// Stand-in for the Tencent XG push SDK (not available): the device token this install was given.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushConfig {
	static final String PREFS = "xg_push_stand_in";

	/** The token given by the last registerPush, or null before the first registration. */
	public static String getToken(Context context) {
		return prefs(context).getString("token", null);
	}

	/** Gives this install a token once and keeps it, as the push service does. */
	static String obtainToken(Context context) {
		String token = getToken(context);
		if (token == null) {
			token = UUID.randomUUID().toString().replace("-", "");
			prefs(context).edit().putString("token", token).commit();
		}
		return token;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
