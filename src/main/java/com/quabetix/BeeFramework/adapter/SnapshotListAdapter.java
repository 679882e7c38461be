package com.quabetix.BeeFramework.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a list that another thread fills: the rows are a copy, taken again on
 * notifyDataSetChanged, so a list filled meanwhile does not upset the ListView.
 */
public abstract class SnapshotListAdapter extends BaseAdapter {

	protected Context context;
	protected ArrayList shown = new ArrayList();
	private List list;

	public SnapshotListAdapter(Context context, List list) {
		this.context = context;
		this.list = list;
		shown.addAll(list);
	}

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
}
