/*
 * Restyles the reservation radio button whenever its checked state changes and shows or hides the
 * activity's reservation time views to match. The state is read from the button given to the
 * constructor, not from the callback's arguments.
 */
package com.evdalix.uskitchen;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

final class ReserveCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final RicecookerActivity activity;
	private final RadioButton button;

	ReserveCheckedListener(RicecookerActivity mactivity, RadioButton rb) {
		this.activity = mactivity;
		this.button = rb;
	}

	public final void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		if (this.button.isChecked()) {
			this.button.setBackgroundResource(MResource.getpd("btn_sel_01"));
			this.button.setTextColor(Color.parseColor("#ffffff"));
			activity.llsetReserveTime.setVisibility(View.VISIBLE);
			activity.rl_yusj.setVisibility(View.VISIBLE);
		} else {
			this.button.setBackgroundResource(MResource.getpd("btn_nor_01"));
			this.button.setTextColor(Color.parseColor("#9fa2a1"));
			// GONE rather than INVISIBLE, so the hidden reservation views take no layout space.
			activity.llsetReserveTime.setVisibility(View.GONE);
			activity.rl_yusj.setVisibility(View.GONE);
		}
	}
}
