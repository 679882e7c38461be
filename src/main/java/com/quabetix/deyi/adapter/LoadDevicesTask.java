/*
 * Binds each INTEGRAL entry of list into a row that is inflated from integral_detail_row or
 * reused. The three text views are looked up by id on each bind.
 */
package com.quabetix.deyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quabetix.BeeFramework.utils.DateUtils;
import com.quabetix.deyi.R;
import com.quabetix.deyi.protocol.INTEGRAL;

import java.util.ArrayList;

/**
 * 积分明细列表：每行 去向、时间、数量
 */
public class LoadDevicesTask extends BaseAdapter {
	private final LayoutInflater inflater;
	private final ArrayList list;

	public LoadDevicesTask(Context context, ArrayList list) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing parent with false applies the parent's layout params to the row without
			// attaching it, and the list attaches the row itself.
			convertView = inflater.inflate(R.layout.integral_detail_row, parent, false);
		}
		INTEGRAL item = (INTEGRAL) list.get(position);
		((TextView) convertView.findViewById(R.id.integral_whereabouts)).setText(item.whereabouts);
		((TextView) convertView.findViewById(R.id.integral_addtime)).setText(DateUtils.formatDateFromSeconds(item.integral_addtime));
		((TextView) convertView.findViewById(R.id.integral_quantity)).setText(item.quantity);
		return convertView;
	}
}
