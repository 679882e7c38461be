/*
 * Receives the update check's answer and shows a short toast with the new version only when the
 * status is UpdateStatus.Yes and a response came with it; any other answer shows nothing.
 */
package com.quabetix.deyi.util.update;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

/**
 * 友盟更新检查的回调: 有新版本时提示它的版本号, 没有更新时什么也不做.
 */
public class AppUpdateListener implements UmengUpdateListener {
	private final Activity activity;

	public AppUpdateListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse info) {
		if (updateStatus == UpdateStatus.Yes && info != null) {
			Toast.makeText(activity, "有新版本 " + info.version, Toast.LENGTH_SHORT).show();
		}
	}
}
