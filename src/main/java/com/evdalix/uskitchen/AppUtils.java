/*
 * Plays a short notification sound from a raw resource, and reports whether the platform API level
 * is at least 11.
 */
package com.evdalix.uskitchen;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;

public final class AppUtils {
	/**
	 * 播放提示音
	 */
	public static void initAndPlayDing(Context c) {
		MResource.initres(c);
		MediaPlayer mp = MediaPlayer.create(c,
				MResource.getIdByName(c, "raw", "ding"));
		if (mp != null) {
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer p) {
					// Releasing the player here frees each one once its sound ends; when create
					// returns null, nothing plays.
					p.release();
				}
			});
			mp.start();
		}
	}

	public static boolean isHoneycombOrLater() {
		int sdkVersion = Build.VERSION.SDK_INT;
		return sdkVersion >= 11;
	}

}
