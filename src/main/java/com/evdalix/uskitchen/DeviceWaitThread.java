package com.evdalix.uskitchen;

// 发送数据并等待设备状态的线程
final class DeviceWaitThread extends Thread {
	final MenuSyncClickListener activity;
	boolean connected = false;

	DeviceWaitThread(MenuSyncClickListener activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// If there is no current device, nothing is sent and no result is posted.
		activity.activity.device = DetailActivity.getCurrentDevice();
		if (activity.activity.device != null) {
			activity.activity.productType = DetailActivity
					.parseProductType(activity.activity.deviceInfoMap
							.get(activity.activity.device.getProductInfo()));
			// 发送
			DetailActivity
					.sendRequest(activity.activity, activity.activity.productType);
			// Polls up to 20 times, 500 ms apart, for about 10 seconds. The send counts as
			// successful once the connect state equals the recipe id.
			for (int j = 0; j < 20; j++) {
				if (DetailActivity.getConnectState() == activity.activity.recipeId) {
					connected = true;
					break;
				}
				try {
					sleep(500);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}

			// The result is shown on the UI thread.
			activity.activity.runOnUiThread(new SendResultRunnable(this));
		}
	}
}
