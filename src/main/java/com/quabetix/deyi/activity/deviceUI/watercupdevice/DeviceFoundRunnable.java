/*
 * Handles one scan result. A device whose name matches the cup name key is added once to the
 * activity's list. If its address equals the saved one, the list is cleared, the scan stops and
 * that device is connected.
 */
package com.quabetix.deyi.activity.deviceUI.watercupdevice;

import android.bluetooth.BluetoothDevice;

import com.quabetix.ble.smartcup.SmartCupDevice;

class DeviceFoundRunnable implements Runnable {
	final ScanTimeoutTask scanTask;
	final BluetoothDevice device;

	DeviceFoundRunnable(ScanTimeoutTask task, BluetoothDevice foundDevice) {
		scanTask = task;
		device = foundDevice;
	}

	@Override
	public void run() {
		// 过滤
		if (SmartCupDevice.prefKey.equalsIgnoreCase(device.getName())) {
			if (!scanTask.activity.dataList.contains(device)) {
				scanTask.activity.dataList.add(device);
			}
			// The address comparison ignores case, so a saved address in either case still
			// matches.
			if (device.getAddress().equalsIgnoreCase(
					SmartCupDevice.loadSavedAddress())) {
				scanTask.activity.dataList.clear();
				scanTask.stopScan();
				scanTask.activity.connectDevice(device);
			}
		}
	}
}
