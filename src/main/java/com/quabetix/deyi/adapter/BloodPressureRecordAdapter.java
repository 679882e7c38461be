/*
 * Turns a list of BPRECORD entries into list rows, one blood_pressure_record_cell per entry.
 * getView inflates a cell only when no recycled view is offered, caches its views in a
 * RecordViewHolder stored as the view tag, and rebinds every field on each call. Each row shows
 * high pressure, low pressure, heart rate and record time. It also shows a status label and
 * background taken from the record, and one text color shared by all four texts.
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
import com.quabetix.deyi.protocol.BPRECORD;
import com.quabetix.deyi.util.helper.ColorResolver;

import java.util.ArrayList;

public class BloodPressureRecordAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private ArrayList items;
	BPRecordListener listener;
	// Nothing else sets it: the delete button of each row shows, so records can be deleted.
	private boolean deleteVisible = true;
	
	public BloodPressureRecordAdapter(Context context, ArrayList items) {
		super();
		
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);

		this.items = items;
	}
	
	public void setListener(BPRecordListener listener) {
		this.listener = listener;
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
		
		RecordViewHolder holder;
		
		if (convertView == null) {
			
			holder = new RecordViewHolder(this);
			
			convertView = inflater.inflate(R.layout.blood_pressure_record_cell, null);
			
			holder.titleText = (TextView) convertView.findViewById(R.id.valueText2);
			holder.valueText = (TextView) convertView.findViewById(R.id.valueText1);
			holder.dateText = (TextView) convertView.findViewById(R.id.valueText3);
			holder.statusText = (TextView) convertView.findViewById(R.id.status_text);
			holder.noteText = (TextView) convertView.findViewById(R.id.timeText);
			holder.rootView = convertView.findViewById(R.id.record_layout);
			convertView.setTag(holder);
			
		} else {
			holder = (RecordViewHolder)convertView.getTag();
		}
		
		// The list is raw, so each entry is cast here; an element that is not a BPRECORD throws
		// ClassCastException.
		BPRECORD record = (BPRECORD) this.items.get(position);
		// Runs on every bind, before resString, drawableId and colorId are read below.
		record.initState();
		
		holder.titleText.setText("你的高压:" + record.getBp_height() +"mmHg");
		holder.dateText.setText("你的心率:" + record.getHeart_rate());
		holder.valueText.setText("你的低压:" + record.getBp_low() +"mmHg");
		// The stored time is multiplied by 1000 before formatting, so 1600000000 reaches the
		// formatter as 1600000000000.
		holder.noteText.setText(DateUtils.formatDateTime(record.getBp_addtime() * 1000));
		holder.statusText.setText(record.resString);
		holder.statusText.setBackgroundResource(record.drawableId);
		holder.titleText.setTextColor(ColorResolver.getColor(record.colorId));
		holder.dateText.setTextColor(ColorResolver.getColor(record.colorId));
		holder.valueText.setTextColor(ColorResolver.getColor(record.colorId));
		holder.noteText.setTextColor(ColorResolver.getColor(record.colorId));
		if (deleteVisible) {
			holder.rootView.setVisibility(View.VISIBLE);
		}
		else {
			holder.rootView.setVisibility(View.GONE);
		}
		// A fresh listener is attached on every bind, so a recycled row reports the record it now
		// shows rather than the one it was first created for.
		holder.rootView.setOnClickListener(new BpRecordClickListener(this, record));

		return convertView;
	}
}
