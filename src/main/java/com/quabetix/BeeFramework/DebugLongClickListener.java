/*
 * Long-press listener for the floating debug button that opens DebugCancelDialogActivity, first
 * handing it the application's handler through a static field.
 */
package com.quabetix.BeeFramework;

import android.content.Intent;
import android.view.View;

import com.quabetix.BeeFramework.activity.DebugCancelDialogActivity;

class DebugLongClickListener implements View.OnLongClickListener {

	private DebugApplication app;
	
	public DebugLongClickListener(DebugApplication debugApplication){
		app = debugApplication;
	}

	@Override
	public boolean onLongClick(View v) {

		DebugCancelDialogActivity.messageHandler = app.handler;

		Intent intent = new Intent(DebugApplication.getInstance().context,
				DebugCancelDialogActivity.class);

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		app.startActivity(intent);

		app.clickEnabled = false;

		// Returning false lets the framework still deliver onClick, which sees clickEnabled false,
		// skips the debug tabs and resets the flag.
		return false;
	}

}
