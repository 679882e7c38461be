/*
 * Caches the row views that BluetoothDeviceAdapter.getView finds once at inflation, so recycled
 * rows skip findViewById; adapter links back to the owning adapter.
 */
package com.quabetix.deyi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.belraria.framework.ui.view.image.WebImageView;

class BluetoothDeviceViewHolder {
	final BluetoothDeviceAdapter adapter;

	BluetoothDeviceViewHolder(BluetoothDeviceAdapter adapter) {
		this.adapter = adapter;
	}

	public WebImageView image;
	public ImageView icon;
	public TextView nameText;

}
