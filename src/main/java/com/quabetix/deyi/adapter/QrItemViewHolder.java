/*
 * Caches a QR device row's icon, badge and name views, stored as the row's tag so recycled rows
 * reuse them.
 */
package com.quabetix.deyi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.belraria.framework.ui.view.image.WebImageView;

class QrItemViewHolder {
    public WebImageView photo;
    public ImageView badge;
    public TextView title;
    
    final DeviceQrAdapter owner;
    
    QrItemViewHolder(DeviceQrAdapter owner) {
		this.owner = owner;
	}
}
