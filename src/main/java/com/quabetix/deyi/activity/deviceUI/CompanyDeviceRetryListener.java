/*
 * Retries loading by asking the company activity's DeviceModel again for the useful device list
 * with argument 1, as onCreate does.
 */
package com.quabetix.deyi.activity.deviceUI;

import com.quabetix.deyi.component.loadingView.NetworkRetryListener;

class CompanyDeviceRetryListener implements NetworkRetryListener {
	final ConmpanyDeviceActivity activity;

	CompanyDeviceRetryListener(ConmpanyDeviceActivity host) {
		activity = host;
	}

	@Override
	public void onRetry() {
		activity.deviceModel.getUsefulDevice(1);

	}
}
