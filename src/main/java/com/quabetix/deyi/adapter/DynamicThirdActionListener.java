/*
 * Forwards a tap to the adapter's listener as onFocusClick, with the row position captured when
 * the row was bound.
 */
package com.quabetix.deyi.adapter;

import android.view.View;

class DynamicThirdActionListener implements View.OnClickListener {
	final DynamicAdapter adapter;
	final int position;

	DynamicThirdActionListener(DynamicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		adapter.listener.onFocusClick(this.position);
	}
}
