/*
 * Scan callback for the cup screen. Each scan result is posted through TaskRunner for filtering.
 * When the timeout passes, it hides the loading indicator and either shows a no-cup toast or opens
 * the device list screen with the collected devices, expecting a result for request code 1026.
 */
package com.quabetix.deyi.activity.deviceUI.watercupdevice;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.quabetix.bluetooth.scan.BaseLeScanCallback;
import com.quabetix.ble.util.TaskRunner;

class ScanTimeoutTask extends BaseLeScanCallback {
	final Device_WaterCupActivity activity;

	ScanTimeoutTask(Device_WaterCupActivity hostActivity, long timeout) {
		super(timeout);
		activity = hostActivity;
	}

	@Override
	public void onScanTimeout() {
		activity.dismissLoading();
		if (activity.dataList.size() == 0) {
			activity.showToast("搜索不到水杯设备");
		} else {
			Intent intent = new Intent(activity, WaterCup_listActivity.class);
			intent.putExtra("devicelist", activity.dataList);
			activity.startActivityForResult(intent, 1026);
		}
	}

	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte scanRecord[]) {
		// Filtering and list changes are left to DeviceFoundRunnable, posted through TaskRunner.
		TaskRunner.post(new DeviceFoundRunnable(this, device));
	}
}
