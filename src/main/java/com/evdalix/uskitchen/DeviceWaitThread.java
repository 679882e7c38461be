/*
 * Sends the recipe's payload to the current device, then checks up to 20 times, 500 ms apart
 * (about ten seconds), for the device to report this recipe id. It posts the outcome to the UI
 * thread.
 */
package com.evdalix.uskitchen;

// 发送数据并等待设备状态的线程
final class DeviceWaitThread extends Thread {
	final DownloadClickListener activity;
	boolean connected = false;

	DeviceWaitThread(DownloadClickListener activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The detail screen is reached through the listener's activity field. With no current
		// device, nothing is sent and no result is posted.
		activity.activity.device = DetailActivity.getCurrentDevice();
		if (activity.activity.device != null) {
			activity.activity.payload = DetailActivity
					.hexToBytes((String) activity.activity.productMap
							.get(activity.activity.device.getProductInfo()));
			// 发送
			activity.activity.sendPayload(activity.activity.payload);
			for (int j = 0; j < 20; j++) {
				if (DetailActivity.getCurrentId() == activity.activity.recipeId) {
					connected = true;
					break;
				}
				try {
					sleep(500);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}

			activity.activity.runOnUiThread(new SendResultRunnable(this));
		}
	}
}
