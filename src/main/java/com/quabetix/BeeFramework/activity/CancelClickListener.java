/*
 * Closes the debug cancel dialog without messaging any handler, so the float button stays.
 */
package com.quabetix.BeeFramework.activity;

import android.view.View;

/** Keeps the float button. */
class CancelClickListener implements View.OnClickListener {

	private DebugCancelDialogActivity activity;

	public CancelClickListener(DebugCancelDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
