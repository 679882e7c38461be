/*
 * Click handler for the confirm button of the debug cancel dialog.
 */
package com.quabetix.BeeFramework.activity;

import android.view.View;

/** Removes the float button: message 1 to the application's FloatViewHandler. */
class ConfirmClickListener implements View.OnClickListener {

	private DebugCancelDialogActivity activity;

	public ConfirmClickListener(DebugCancelDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The static handler may be unset; then the dialog just closes and nothing is removed.
		if (DebugCancelDialogActivity.messageHandler != null) {
			DebugCancelDialogActivity.messageHandler.sendEmptyMessage(1);
		}
		activity.finish();
	}
}
