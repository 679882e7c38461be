/*
 * Opens SkinWater_LinchartActivity for a tapped record. The adapter's item at the clicked position
 * is passed whole as the skinwater extra, and the activity serves as both the intent context and
 * the starter.
 */
package com.quabetix.deyi.activity.deviceUI.skinwaterdevice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quabetix.deyi.adapter.SkinWaterAdapter;
import com.quabetix.deyi.protocol.SKINWATER;

/**
 * ListView条目点击监听器
 */
class RecordItemClickListener implements AdapterView.OnItemClickListener {
	final SkinWater_RecordActivity activity;
	final SkinWaterAdapter adapter;

	RecordItemClickListener(SkinWater_RecordActivity activity, SkinWaterAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		SKINWATER skinWater = (SKINWATER) adapter.getItem(position);
		// A null item starts nothing, so the tap is ignored.
		if (skinWater != null) {
			Intent intent = new Intent(activity,
					SkinWater_LinchartActivity.class);
			intent.putExtra("skinwater", skinWater);
			activity.startActivity(intent);
		}
	}
}
