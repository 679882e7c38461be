/*
 * Caches the connecting line, both dots, both texts and the hidden face icon of one progress row.
 */
package com.quabetix.deyi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 类 : ProgressViewHolder
 * 功能: 进度view
 */
class ProgressViewHolder {
	final ProgressAdapter adapter;
	ProgressViewHolder(ProgressAdapter adp) {
		adapter = adp;
	}
	View line;
	ImageView activeDot;
	ImageView inactiveDot;
	TextView titleText;
	TextView subtitleText;
	ImageView hiddenIcon;
}
