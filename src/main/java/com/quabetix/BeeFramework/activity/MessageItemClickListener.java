/*
 * Starts the request detail screen for a tapped row of the logged message list.
 */
package com.quabetix.BeeFramework.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** Opens the tapped logged request. */
class MessageItemClickListener implements AdapterView.OnItemClickListener {

	private DebugMessageListActivity activity;

	public MessageItemClickListener(DebugMessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, DebugDetailActivity.class);
		// The raw list position is passed, so the detail screen must index the same list in the
		// same order.
		intent.putExtra("position", position);
		activity.startActivity(intent);
	}
}
