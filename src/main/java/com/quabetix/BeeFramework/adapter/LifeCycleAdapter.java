package com.quabetix.BeeFramework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Life-cycle steps of the screens, one line each, as DebugDataManager recorded them.
 */
public class LifeCycleAdapter extends BaseAdapter {

	private Context context;
	private ArrayList shown = new ArrayList();
	private List list;

	public LifeCycleAdapter(Context context, List list) {
		this.context = context;
		this.list = list;
		shown.addAll(list);
	}

	/** The rows are a copy, taken again here, so a list filled meanwhile does not upset the ListView. */
	@Override
	public void notifyDataSetChanged() {
		shown = new ArrayList(list);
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
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(String.valueOf(shown.get(position)));
		return convertView;
	}
}
