/*
 * Holds one attribute row's title and chip container so recycled rows reuse them.
 */
package com.quabetix.deyi.adapter;

import android.widget.TextView;

import com.quabetix.deyi.component.FlowLayout;

class AttributeViewHolder {
	public TextView title;
	public FlowLayout flowLayout;
	final AttributeAdapter owner;
	
	AttributeViewHolder(AttributeAdapter owner) {
		this.owner = owner;
	}
	
}
