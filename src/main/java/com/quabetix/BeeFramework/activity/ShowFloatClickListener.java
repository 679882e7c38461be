/*
 * Click handler that asks the debug application to set up its float button again, passing the
 * application context rather than the activity itself.
 */
package com.quabetix.BeeFramework.activity;

import android.view.View;

import com.quabetix.BeeFramework.DebugApplication;

/** Shows the float button (again). */
class ShowFloatClickListener implements View.OnClickListener {

	private FloatViewSettingActivity activity;

	public ShowFloatClickListener(FloatViewSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DebugApplication.getInstance().initFloatView(activity.getApplicationContext());
	}
}
