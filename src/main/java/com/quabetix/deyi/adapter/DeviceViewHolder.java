/*
 * Caches a device row's image and name views, kept in the row's tag for reuse.
 */
package com.quabetix.deyi.adapter;

import android.widget.TextView;

import com.belraria.framework.ui.view.image.WebImageView;

public class DeviceViewHolder {
    public WebImageView photo;
    public TextView nameView;
    
    final DeviceAdapter owner;
    
	public DeviceViewHolder(DeviceAdapter owner) {
		this.owner = owner;
	}
}
