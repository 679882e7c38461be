/*
 * Caches one area row's child views so recycled rows skip repeated findViewById lookups.
 */
package com.quabetix.deyi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AreaViewHolder {
    public ImageView icon;
    public TextView nameView;
    public ImageView cityFlag;
    
    final AreaAdapter adapter;
	AreaViewHolder(AreaAdapter adapter) {
		this.adapter = adapter;
	}
}
