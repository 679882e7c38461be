// Stand-in for the app's listener of the Umeng update check (Umeng is not available): an offered
// version is shown as a toast; "no update" does nothing.
package com.quabetix.deyi.util.update;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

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
