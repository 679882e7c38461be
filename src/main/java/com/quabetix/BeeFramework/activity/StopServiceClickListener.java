/*
 * Click handler that stops MemoryService; its onDestroy removes the pending monitor callback, so
 * the two-second heap logging ends with the service.
 */
package com.quabetix.BeeFramework.activity;

import android.content.Intent;
import android.view.View;

import com.quabetix.BeeFramework.service.MemoryService;

/** Stops the memory monitor. */
class StopServiceClickListener implements View.OnClickListener {

	private FloatViewSettingActivity activity;

	public StopServiceClickListener(FloatViewSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.stopService(new Intent(activity, MemoryService.class));
	}
}
