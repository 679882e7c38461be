/*
 * Opens Weight_ViewpagerActivity when a row in Weight_BodyParamActivity's list is tapped. It sends
 * the activity's bodyParams list and the tapped position, which the pager reads back as
 * "bodyparams" and "position" to start on that record.
 */
package com.quabetix.deyi.activity.deviceUI.Weightdevice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BodyParamItemClickListener implements AdapterView.OnItemClickListener{
	final Weight_BodyParamActivity activity;
	
	BodyParamItemClickListener(Weight_BodyParamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, Weight_ViewpagerActivity.class);
		intent.putExtra("bodyparams", activity.bodyParams);
		intent.putExtra("position", position);
		activity.startActivity(intent);
	}
}
