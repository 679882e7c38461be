/*
 * Stores the body part chosen in the radio group on the activity's skinWater as a code: face 3,
 * hand 1, leg 2. Any other checked id leaves the code unchanged.
 */
package com.quabetix.deyi.activity.deviceUI.skinwaterdevice;

import android.widget.RadioGroup;

import com.quabetix.deyi.R;

/**
 * radio button选中监听器
 */
class BodyPartCheckListener implements RadioGroup.OnCheckedChangeListener {
	final Device_SkinWaterActivity activity;

	BodyPartCheckListener(Device_SkinWaterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.checkface:
			activity.skinWater.setBody_part(3);
			break;

		case R.id.checkhand:
			activity.skinWater.setBody_part(1);
			break;
		case R.id.checkleg:
			activity.skinWater.setBody_part(2);
			break;
		}
	}
}
