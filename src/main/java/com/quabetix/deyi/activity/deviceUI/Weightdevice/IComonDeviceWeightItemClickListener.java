/*
 * Opens Weight_EditUserActivity for the user tapped in IComonDevice_WeightActivity's list, taking
 * that user from zUserModel.zUserList by row position. It uses request code 1024 so the editor's
 * result returns to that activity.
 */
package com.quabetix.deyi.activity.deviceUI.Weightdevice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class IComonDeviceWeightItemClickListener implements AdapterView.OnItemClickListener {
	final IComonDevice_WeightActivity activity;
	
	IComonDeviceWeightItemClickListener(IComonDevice_WeightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, Weight_EditUserActivity.class);
		// Row positions must match zUserList order; the cast picks putExtra's Serializable
		// overload.
		intent.putExtra("user", (Serializable) activity.zUserModel.zUserList.get(position));
		activity.startActivityForResult(intent,1024);	
	}
}
