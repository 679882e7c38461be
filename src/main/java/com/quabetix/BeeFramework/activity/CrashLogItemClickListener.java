/*
 * Starts the crash log detail screen for the tapped entry, passing its time and content as extras.
 */
package com.quabetix.BeeFramework.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quabetix.BeeFramework.entity.CrashLogEntry;

/** Opens the tapped crash log; the list's header and footer rows carry no entry. */
class CrashLogItemClickListener implements AdapterView.OnItemClickListener {

	private CrashLogActivity activity;

	public CrashLogItemClickListener(CrashLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// getItemAtPosition already allows for the list's header rows, so the position needs no
		// adjusting; rows that are not an entry fail this check and do nothing.
		if (item instanceof CrashLogEntry) {
			Intent intent = new Intent(activity, CrashLogDetailActivity.class);
			intent.putExtra("crash_time", ((CrashLogEntry) item).time);
			intent.putExtra("crash_content", ((CrashLogEntry) item).content);
			activity.startActivity(intent);
		}
	}
}
