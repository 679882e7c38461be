/*
 * Handles a tap on the select screen's device list: it skips the header, stores the tapped DEVICE
 * on the host, and starts the connect menu or a server add unless the device is virtual.
 */
package com.quabetix.deyi.activity.deviceUI;

import android.view.View;
import android.widget.AdapterView;

import com.quabetix.deyi.protocol.DEVICE;
import com.quabetix.deyi.util.DeviceHandlerFactory;

class SelectDeviceItemClickListener implements AdapterView.OnItemClickListener {
	final SelectDeviceActivity activity;

	SelectDeviceItemClickListener(SelectDeviceActivity host) {
		activity = host;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
		// the list has a header view, so adapter positions are shifted by one
		if (pos < 1 || activity.adapter == null) {
			return;
		}
		// For example, tapping the first device row gives pos 1, which reads adapter item 0.
		activity.selectedDevice = (DEVICE) activity.adapter.getItem(pos - 1);
		if (activity.selectedDevice.virtual != 1) {
			if (activity.selectedDevice.blueorwifi == 1) {
				activity.connectHelper.show2();
			} else {
				activity.deviceModel.sendDevicesToSvr(activity.selectedDevice.household_type_id);
				activity.showProgressDialog("添加设备中...");
				activity.addDeviceEvent.mDevice = DeviceHandlerFactory.createDeviceHandler(activity.selectedDevice);
			}
		}
	}
}
