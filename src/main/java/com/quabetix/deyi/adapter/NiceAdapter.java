/*
 * Binds each NICE entry to a nice_cell row, new or recycled, and sets its avatar, nickname and
 * time. The views are found by id on every bind. An optional nickname colour set through
 * setTextColorRes is applied while binding.
 */
package com.quabetix.deyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belraria.framework.ui.view.image.CircleImageView;
import com.quabetix.deyi.R;
import com.quabetix.deyi.protocol.NICE;

import java.util.ArrayList;

/**
 * Users who liked a dynamic (NICE rows): avatar, nickname and time.
 */
public class NiceAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList items;
	/**
	 * Holds a colour resource id, not a colour value. It stays 0 until set.
	 */
	private int textColorRes;

	public NiceAdapter(Context context, ArrayList items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	/** Colour resource for the nicknames; 0 keeps the layout's colour. */
	public void setTextColorRes(int textColorRes) {
		this.textColorRes = textColorRes;
		// Redraws the rows so the new colour also reaches those already on screen.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.nice_cell, null);
		}
		NICE nice = (NICE) this.items.get(position);
		((CircleImageView) convertView.findViewById(R.id.RecomdUserHeadImg)).loadImage(context, nice.getAvatar(), R.drawable.avatart_background);
		TextView nickname = (TextView) convertView.findViewById(R.id.RecomdUserName);
		nickname.setText(nice.getNickname());
		// With 0, the nickname keeps whatever colour the view already has.
		if (textColorRes != 0)
			nickname.setTextColor(context.getResources().getColor(textColorRes));
		((TextView) convertView.findViewById(R.id.timeText)).setText(nice.getNice_time());
		return convertView;
	}
}
