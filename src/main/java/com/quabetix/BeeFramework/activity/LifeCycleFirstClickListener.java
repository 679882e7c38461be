/*
 * Empties the shared life-cycle record and redraws the list.
 */
package com.quabetix.BeeFramework.activity;

import android.view.View;

/** 清空: empties the life-cycle list */
class LifeCycleFirstClickListener implements View.OnClickListener {

	private ActivityLifeCycleActivity activity;

	public LifeCycleFirstClickListener(ActivityLifeCycleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The list is cleared in place, then the adapter is notified so the rows disappear.
		activity.dataManager.activityLifeCycleList.clear();
		activity.adapter.notifyDataSetChanged();
	}
}
