/*
 * Cached name text and selection icon of one BrandAdapter row, stored as the row's tag.
 */
package com.quabetix.deyi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BrandViewHolder {
	final BrandAdapter adapter;
	
	BrandViewHolder(BrandAdapter adapter){
		this.adapter = adapter;
	}
	
	public TextView nameText;
	public ImageView selectedIcon;
}
