/*
 * On a tap, records the position as the activity's selectedIndex. It then sends the skin-type
 * params of a new USER that holds only that skin to the user model, with the activity as delegate.
 */
package com.quabetix.deyi.activity.deviceUI.skinwaterdevice;

import android.view.View;
import android.widget.AdapterView;

import com.quabetix.deyi.protocol.USER;

/**
 * ListView条目点击监听器
 */
class SkinTypeClickListener implements AdapterView.OnItemClickListener {
	final SkinWater_SkinTypeActivity activity;

	SkinTypeClickListener(SkinWater_SkinTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		activity.selectedIndex = position;
		USER user = new USER();
		user.setSkin(activity.skinTypes[position]);
		
		activity.userModel.updateUser(user.getSkinTypeParams(), activity);
	}
}
