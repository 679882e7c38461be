/*
 * Opens Weight_ViewpagerActivity from a tapped history row. It passes the activity's weightList,
 * which holds the latest net4WeightSuccess result, and the row index so paging starts at that
 * record.
 */
package com.quabetix.deyi.activity.deviceUI.Weightdevice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final Weight_HistoryActivity activity;
	
	HistoryItemClickListener(Weight_HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, Weight_ViewpagerActivity.class);
		intent.putExtra("bodyparams", activity.weightList);
		intent.putExtra("position", position);
		activity.startActivity(intent);
	}
}
