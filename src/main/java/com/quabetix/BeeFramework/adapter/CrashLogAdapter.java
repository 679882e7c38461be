package com.quabetix.BeeFramework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quabetix.BeeFramework.entity.CrashLogEntry;

import java.util.ArrayList;

/**
 * Crash log rows: the crash time and the first line of the log.
 */
public class CrashLogAdapter extends BaseAdapter {

	private Context context;
	private ArrayList shown = new ArrayList();
	private ArrayList entries;

	public CrashLogAdapter(Context context, ArrayList entries) {
		this.context = context;
		this.entries = entries;
		shown.addAll(entries);
	}

	/** The rows are a copy, taken again here, so a list filled meanwhile does not upset the ListView. */
	@Override
	public void notifyDataSetChanged() {
		shown = new ArrayList(entries);
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return shown.size();
	}

	@Override
	public Object getItem(int position) {
		return shown.get(position);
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
		CrashLogEntry entry = (CrashLogEntry) shown.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(entry.time);
		String content = entry.content == null ? "" : entry.content;
		int end = content.indexOf('\n', content.indexOf('\n') + 1);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(end > 0 ? content.substring(0, end) : content);
		return convertView;
	}
}
