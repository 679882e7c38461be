/*
 * Close button of the life-cycle screen: finishes the activity and leaves the recorded list as it
 * is.
 */
package com.quabetix.BeeFramework.activity;

import android.view.View;

/** 关闭 */
class LifeCycleThirdClickListener implements View.OnClickListener {

	private ActivityLifeCycleActivity activity;

	public LifeCycleThirdClickListener(ActivityLifeCycleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
