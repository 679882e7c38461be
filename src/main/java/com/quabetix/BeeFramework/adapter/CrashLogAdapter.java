/*
 * Crash log rows read from the copy kept by SnapshotListAdapter, each showing the entry's time
 * above the opening of its text.
 */
package com.quabetix.BeeFramework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quabetix.BeeFramework.entity.CrashLogEntry;

import java.util.ArrayList;

/**
 * Crash log rows: the crash time and the first line of the log.
 */
public class CrashLogAdapter extends SnapshotListAdapter {

	public CrashLogAdapter(Context context, ArrayList entries) {
		super(context, entries);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		CrashLogEntry entry = (CrashLogEntry) shown.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(entry.time);
		String content = entry.content == null ? "" : entry.content;
		// Index of the second newline, so the row shows the first two lines (thread name and
		// exception line, as CrashHandler writes them): 'a\nb\nc' gives 3 and shows 'a\nb'; with
		// fewer than two newlines end is -1 and the whole text shows.
		int end = content.indexOf('\n', content.indexOf('\n') + 1);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(end > 0 ? content.substring(0, end) : content);
		return convertView;
	}
}
