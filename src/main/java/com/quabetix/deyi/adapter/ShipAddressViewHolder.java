/*
 * Caches the buttons, texts and default icon of one ShipAddressAdapter row, so recycled rows reuse
 * them through the row tag.
 */
package com.quabetix.deyi.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ShipAddressViewHolder {
	final ShipAddressAdapter adapter;

	ShipAddressViewHolder(ShipAddressAdapter adapter) {
		this.adapter = adapter;
	}

	TextView consigneeText;
	TextView mobileText;
	TextView addressText;
	ImageView defaultIcon;
	TextView  defaultText;
	Button editButton;
	Button deleteButton;

}
