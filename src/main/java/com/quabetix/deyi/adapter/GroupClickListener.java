/*
 * Reports a tap on a comment group's reply area to the adapter's listener with the group position,
 * and does nothing when no listener is set.
 */
package com.quabetix.deyi.adapter;

import android.view.View;

class GroupClickListener implements View.OnClickListener {
	final CommentExpandableAdapter adapter;
	final int position;


	GroupClickListener(CommentExpandableAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {

		if (adapter.listener != null) {
			adapter.listener.onGroupClick(position);
		}
	}
}
