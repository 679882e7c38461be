/*
 * Redraws the life-cycle list to pick up steps recorded since it was last drawn, without reloading
 * anything.
 */
package com.quabetix.BeeFramework.activity;

import android.view.View;

/** 刷新: shows the steps recorded since */
class LifeCycleSecondClickListener implements View.OnClickListener {

	private ActivityLifeCycleActivity activity;

	public LifeCycleSecondClickListener(ActivityLifeCycleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.adapter.notifyDataSetChanged();
	}
}
