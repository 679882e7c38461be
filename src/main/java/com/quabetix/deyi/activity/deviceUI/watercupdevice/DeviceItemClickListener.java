/*
 * Returns the tapped device to the screen that opened the list. The device at the clicked position
 * goes into the result intent under "watercup", and then the list screen closes.
 */
package com.quabetix.deyi.activity.deviceUI.watercupdevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

class DeviceItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final WaterCup_listActivity activity;

	DeviceItemClickListener(WaterCup_listActivity listActivity) {
		activity = listActivity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent();
		// position indexes the activity's devices list directly, which is the same list its
		// adapter was built from.
		intent.putExtra("watercup",(Parcelable) activity.devices.get(position));
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
