/*
 * Shows a list of CookMode objects as rows, each with the mode's icon and name. getView builds a
 * row only when no recycled one is passed in, caches its icon and title views in a ViewHolder kept
 * as the view's tag, and then binds the mode at that position.
 */
package com.quabetix.ywmcooker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabetix.ywmcooker.mode.CookMode;

import java.util.ArrayList;

public class CookerAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Raw list: every element must be a CookMode, because getView casts it.
	 */
	private ArrayList items;

	public CookerAdapter(Context context, ArrayList items) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// A non-null view came from an earlier call here, so its tag already holds the ViewHolder
		// set below.
		if (view == null) {
			holder = new ViewHolder(this);
			view = inflater.inflate(2130903127, null);
			holder.icon = (ImageView) view.findViewById(2131493456);
			holder.title = (TextView) view.findViewById(2131493178);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		CookMode instant = (CookMode) items.get(position);
		holder.title.setText(instant.name);
		holder.icon.setImageResource(instant.iconRes);
		return view;
	}
}
