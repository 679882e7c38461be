/*
 * One-line rows of the recorded life-cycle steps, read from SnapshotListAdapter's copy; each row
 * shows the item's string form.
 */
package com.quabetix.BeeFramework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Life-cycle steps of the screens, one line each, as DebugDataManager recorded them.
 */
public class LifeCycleAdapter extends SnapshotListAdapter {

	public LifeCycleAdapter(Context context, List list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The root of simple_list_item_1 is itself a TextView, which is why convertView is
			// cast directly when the text is set.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(String.valueOf(shown.get(position)));
		return convertView;
	}
}
