/*
 * Handles a tap on one option chip: it stores the chip's index as the adapter's shared
 * selectedIndex, then highlights the captured row again and notifies the adapter's listener with
 * that group.
 */
package com.quabetix.deyi.adapter;

import android.view.View;

import com.quabetix.deyi.protocol.GOODS_ATTR;

class AttributeClickListener implements View.OnClickListener {

	final AttributeAdapter owner;
	final int position;
	final AttributeViewHolder holder;
	final GOODS_ATTR attr;

	AttributeClickListener(AttributeAdapter owner, int position,
			AttributeViewHolder holder, GOODS_ATTR attr) {
		this.owner = owner;
		this.position = position;
		this.holder = holder;
		this.attr = attr;
	}

	@Override
	public void onClick(View v) {
		this.owner.selectedIndex = this.position;
		this.owner.highlightSelected(this.holder, this.attr);
	}
}
