/*
 * On each checked change, switches a radio button between the selected style (btn_sel_01
 * background, white text) and the normal style (btn_nor_01, gray #9fa2a1 text). It reads the
 * stored button rather than the callback's arguments. Unlike ReserveCheckedListener, it changes no
 * other views.
 */
package com.evdalix.uskitchen;

import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.RadioButton;

final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final RicecookerActivity activity;
	private final RadioButton button;

	ToggleCheckedListener(RicecookerActivity mactivity, RadioButton rb) {
		this.activity = mactivity;
		this.button = rb;
	}

	public final void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		if (this.button.isChecked()) {
			this.button.setBackgroundResource(MResource.getpd("btn_sel_01"));
			this.button.setTextColor(Color.parseColor("#ffffff"));
		} else {
			this.button.setBackgroundResource(MResource.getpd("btn_nor_01"));
			this.button.setTextColor(Color.parseColor("#9fa2a1"));
		}
	}
}
