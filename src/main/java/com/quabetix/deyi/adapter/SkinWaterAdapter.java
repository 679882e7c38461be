/*
 * Shows SKINWATER entries as rows with a body image, a body part, a result and two one-decimal
 * water figures. Rows are recycled through a SkinWaterViewHolder kept in the row tag.
 */
package com.quabetix.deyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabetix.deyi.R;
import com.quabetix.deyi.protocol.SKINWATER;

import java.util.ArrayList;

public class SkinWaterAdapter extends BaseAdapter{

	private Context context;
	private LayoutInflater inflater;
	private ArrayList skinWaters;
	
	public SkinWaterAdapter (Context context, ArrayList skinWaters){
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.skinWaters = skinWaters;
	}
	
	@Override
	public int getCount() {
		
		// The count is fixed at 3 and not taken from skinWaters. getView and getItem therefore
		// read positions 0 to 2, so the list must hold at least three entries.
		return 3;
	}

	@Override
	public Object getItem(int position) {
		
		return skinWaters.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SkinWaterViewHolder holder;
		if (convertView == null) {
			holder = new SkinWaterViewHolder(this);
			convertView = inflater.inflate(R.layout.skin_water_row, null);
			holder.bodyImage = (ImageView)convertView.findViewById(R.id.body_image);
			holder.resultText = (TextView)convertView.findViewById(R.id.result_text);
			holder.avgWaterText = (TextView)convertView.findViewById(R.id.avg_water_text);
			holder.lastWaterText = (TextView)convertView.findViewById(R.id.last_water_text);
			holder.bodyPartText = (TextView)convertView.findViewById(R.id.body_part_text);
			convertView.setTag(holder);	
		}else{
			holder = (SkinWaterViewHolder)convertView.getTag();
		}
		
		SKINWATER skinWater = (SKINWATER)skinWaters.get(position);
		// Every view is set on each bind, so a recycled row keeps nothing from an earlier entry.
		holder.resultText.setText("肤质状态:"+skinWater.getResult_desc());
		// The format %s%.1f puts the label before the number with one decimal, e.g. 12.34 prints
		// as the label followed by 12.3.
		holder.avgWaterText.setText(String.format("%s%.1f","平均水分:", skinWater.getAvg_water()));
		holder.lastWaterText.setText(String.format("%s%.1f","比最近一天:", skinWater.getAvg_lastwater()));
		holder.bodyPartText.setText(skinWater.getBody_part_desc());
		// The value from getBodyImg is used as a drawable resource id.
		holder.bodyImage.setImageResource(skinWater.getBodyImg());
		return convertView;
	}

}
