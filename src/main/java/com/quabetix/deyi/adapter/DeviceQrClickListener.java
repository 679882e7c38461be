package com.quabetix.deyi.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.evdalix.uskitchen.KitchenUtil;
import com.quabetix.deyi.device.KitchenDevice;

class DeviceQrClickListener implements View.OnClickListener {

	final DeviceQrAdapter owner;
	final int position;
	
	DeviceQrClickListener(DeviceQrAdapter owner, int postion) {
		this.owner = owner;
		this.position = postion;
	}

	@Override
	public void onClick(View v) {
		// The item is looked up by position at click time and must be a KitchenDevice. The QR
		// bitmap built from its device field is handed to the shared dialog.
		KitchenDevice device = (KitchenDevice) this.owner.items.get(this.position);
		Bitmap qrImage = KitchenUtil.getDeviceQrcode(device.device);
		this.owner.qrDialog.setImage(qrImage);
	}
}
