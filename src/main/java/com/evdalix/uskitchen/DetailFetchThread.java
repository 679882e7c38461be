/*
 * Background thread started after the recipe detail loads. It downloads the text at the recipe's
 * attachUrl and parses it into the activity's productMap. Then, on the UI thread, it either shows
 * the sync panel or hides it and shows a message. DeviceWaitThread later looks up the bytes to
 * send in productMap, so sending to a device depends on this download having finished.
 */
package com.evdalix.uskitchen;

import android.util.Log;
import android.view.View;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DetailFetchThread extends Thread {
	final DetailLoadTask loadTask;

	DetailFetchThread(DetailLoadTask loadTask) {
		this.loadTask = loadTask;
	}

	@Override
	public final void run() {
		try {
			URL url = new URL(this.loadTask.activity.recipe.attachUrl);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			InputStream inputStream = connection.getInputStream();
			String mfssResult = DetailActivity.readStream(inputStream);
			// productMap is assigned from this worker thread, so code on other threads sees the
			// parsed map only after this line has run.
			this.loadTask.activity.productMap = this.loadTask.activity.parseProductMap(mfssResult);

			Log.i("tag", this.loadTask.activity.devices.size() + "");
			Log.i("tag1", this.loadTask.activity.productMap.size() + "");
			Log.i("dev", this.loadTask.activity.devices.size() + "");
			// With no devices, the panel is hidden and a message is shown; otherwise the panel is
			// shown. Either runs on the UI thread.
			if (this.loadTask.activity.devices.size() <= 0) {
				this.loadTask.activity.runOnUiThread(new Runnable() {
					public void run() {
						loadTask.activity.menuSyncText.setVisibility(View.GONE);
						DialogHelper.showMessage(loadTask.activity, "提示信息",
								"没有可用设备");
					}
				});
			} else {
				this.loadTask.activity.runOnUiThread(new ShowPanelRunnable(this));
			}
		} catch (Exception e) {
			// Any failure here, whether a bad URL, a network error or a parse error, hides the
			// panel and shows a load-failure message on the UI thread.
			e.printStackTrace();
			this.loadTask.activity.runOnUiThread(new Runnable() {
				public void run() {
					loadTask.activity.menuSyncText.setVisibility(View.GONE);
					DialogHelper.showMessage(loadTask.activity, "提示信息",
							"数据加载失败");
				}
			});
		}

	}
}
