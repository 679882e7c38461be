/*
 * Click handler that resends the detail screen's current payload bytes through its sendPayload
 * method; DetailDialog wires it to its confirm button.
 */
package com.evdalix.uskitchen;

import android.view.View;

public final class DetailButtonClickListener implements View.OnClickListener {
	final DetailActivity activity;

	public DetailButtonClickListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.sendPayload(this.activity.payload);
	}
}
