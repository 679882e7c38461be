/*
 * Click handler that shows the plan activity's popup over its plan button, passing 80 and zero x
 * and y offsets to showAtLocation.
 */
package com.quabetix.deyi.activity.deviceUI.watercupdevice;

import android.view.View;

class ShowPopupClickListener implements android.view.View.OnClickListener {
	final WaterCup_PlanActivity activity;

	ShowPopupClickListener(WaterCup_PlanActivity planActivity) {
		activity = planActivity;
	}

	@Override
	public void onClick(View view) {
		activity.planPresenter.showAtLocation(activity.planButton, 80, 0, 0);
	}
}
