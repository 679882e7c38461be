/*
 * Click handler that starts MemoryService with an explicit intent; a repeated click reaches its
 * onStartCommand again, which restarts the heap log rather than adding a second loop.
 */
package com.quabetix.BeeFramework.activity;

import android.content.Intent;
import android.view.View;

import com.quabetix.BeeFramework.service.MemoryService;

/** Starts the memory monitor. */
class StartServiceClickListener implements View.OnClickListener {

	private FloatViewSettingActivity activity;

	public StartServiceClickListener(FloatViewSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startService(new Intent(activity, MemoryService.class));
	}
}
