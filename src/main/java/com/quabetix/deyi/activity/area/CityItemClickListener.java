/*
 * Turns a tap in CityActivity's list into a result: the chosen city's name goes back under "city"
 * with RESULT_OK, which ProvinceActivity stores on its USER before returning.
 */
package com.quabetix.deyi.activity.area;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quabetix.deyi.protocol.AREA;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	final CityActivity activity;

	CityItemClickListener(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position 0 is the list header
		AREA city = (AREA) activity.adapter.getItem(position - 1);
		// A null item leaves the screen open with no result.
		if (city != null) {
			Intent it = new Intent();
			it.putExtra("city", city.name);
			activity.setResult(Activity.RESULT_OK, it);
			activity.finish();
		}
	}
}
