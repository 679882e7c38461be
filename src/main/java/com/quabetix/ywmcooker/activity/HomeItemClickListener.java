/*
 * Grid click handler for the home screen: it takes the CookMode at the clicked position from the
 * home activity's adapter and starts YmwCookerActivity with it. YmwCookerActivity reads this
 * "baseCooker" extra when it is not opened from a notification.
 */
package com.quabetix.ywmcooker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quabetix.ywmcooker.mode.CookMode;

/**
 * Opens the cooker page for the clicked grid item.
 */
class HomeItemClickListener implements AdapterView.OnItemClickListener
{
	final YmwHomeActivity activity;
	
	HomeItemClickListener(YmwHomeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	{
	    // Assumes every adapter item is a CookMode; any other item type fails the cast.
	    CookMode cooker = (CookMode) activity.adapter.getItem(position);
		Intent intent = new Intent(activity, YmwCookerActivity.class);
		intent.putExtra("baseCooker", cooker);
		activity.startActivity(intent);
	}
}
