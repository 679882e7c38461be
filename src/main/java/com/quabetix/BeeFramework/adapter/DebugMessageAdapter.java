/*
 * Adapter over the static RequestTracker.requestLog, read directly on every call rather than
 * copied, so count and rows follow whatever the log holds at that moment. Each row shows the
 * request's message on the top line and its start time below.
 */
package com.quabetix.BeeFramework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belraria.framework.injection.RequestTracker;
import com.belraria.framework.injection.ThrottledRequest;

/**
 * Logged requests of RequestTracker.requestLog: start time and message (the url).
 */
public class DebugMessageAdapter extends BaseAdapter {

	private Context context;

	public DebugMessageAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// Unlike the SnapshotListAdapter lists, this reads the shared log itself; the ListView
		// only picks up log changes after notifyDataSetChanged.
		return RequestTracker.requestLog.size();
	}

	@Override
	public Object getItem(int position) {
		return RequestTracker.requestLog.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		// The log is untyped, so every entry has to be a ThrottledRequest or this cast throws.
		ThrottledRequest entry = (ThrottledRequest) RequestTracker.requestLog.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(entry.message);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(entry.startTime);
		return convertView;
	}
}
