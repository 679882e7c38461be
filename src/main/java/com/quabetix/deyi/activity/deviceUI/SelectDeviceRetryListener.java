/*
 * Retries loading by asking the select activity's DeviceModel again for the useful device list
 * with argument 0, as onCreate does.
 */
package com.quabetix.deyi.activity.deviceUI;

import com.quabetix.deyi.component.loadingView.NetworkRetryListener;

class SelectDeviceRetryListener implements NetworkRetryListener {
	final SelectDeviceActivity activity;

	SelectDeviceRetryListener(SelectDeviceActivity host) {
		activity = host;
	}

	@Override
	public void onRetry() {
		activity.deviceModel.getUsefulDevice(0);

	}
}
