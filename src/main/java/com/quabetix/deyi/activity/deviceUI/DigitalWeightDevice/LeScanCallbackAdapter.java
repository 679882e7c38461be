/*
 * Forwards each BLE scan record to the activity's parseData, ignoring device and signal strength,
 * and prints any exception so it does not leave onLeScan.
 */
package com.quabetix.deyi.activity.deviceUI.DigitalWeightDevice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

class LeScanCallbackAdapter implements BluetoothAdapter.LeScanCallback {
	
	final IComonDevice_DigitalWeightActivity activity;
	
	LeScanCallbackAdapter(IComonDevice_DigitalWeightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		try {
			activity.parseData(scanRecord);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
