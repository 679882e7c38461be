/*
 * Reacts to a tap on a company device row by storing the tapped DEVICE on the host activity and
 * starting the connect or add flow that its flags select.
 */
package com.quabetix.deyi.activity.deviceUI;

import android.view.View;
import android.widget.AdapterView;

import com.quabetix.deyi.protocol.DEVICE;
import com.quabetix.deyi.util.DeviceHandlerFactory;

class CompanyDeviceItemClickListener implements AdapterView.OnItemClickListener {
	final ConmpanyDeviceActivity activity;

	CompanyDeviceItemClickListener(ConmpanyDeviceActivity host) {
		activity = host;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
		activity.selectedDevice = (DEVICE) activity.adapter.getItem(pos);
		if (activity.selectedDevice.virtual != 1) {
			if (activity.selectedDevice.blueorwifi == 1) {
				activity.connectHelper.show2();
			} else {
				activity.deviceModel.sendDevicesToSvr(activity.selectedDevice.household_type_id);
				activity.showProgressDialog("添加设备中...");
				// addDeviceToSvrSuccess and the add_household text response later read this
				// handler to bind the user and open the device page.
				activity.addDeviceEvent.mDevice = DeviceHandlerFactory.createDeviceHandler(activity.selectedDevice);
			}
		}
	}
}
