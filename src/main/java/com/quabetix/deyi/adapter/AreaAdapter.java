/*
 * Shows a list of AREA entries, each row giving the area name and a flag that appears only when
 * the area has sub-cities. getView inflates a row only when no recycled view is supplied and keeps
 * its child views in an AreaViewHolder stored as the view's tag. A recycled row reuses that
 * holder, and its name and flag are rebound for the new position. The list passed to the
 * constructor is read directly, so its size sets the row count.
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
import com.quabetix.deyi.protocol.AREA;

import java.util.ArrayList;

public class AreaAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList areas;
    private Context context;

	public AreaAdapter(Context context, ArrayList areas) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.areas = areas;
	}
	
	@Override
	public int getCount() {
		return this.areas.size();
	}

	@Override
	public Object getItem(int position) {
		return this.areas.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AreaViewHolder holder;
		if(convertView == null){
			holder = new AreaViewHolder(this);
			convertView = inflater.inflate(R.layout.layout_area_row, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.cityFlag = (ImageView) convertView.findViewById(R.id.icon);

			convertView.setTag(holder);
		}else{
			holder = (AreaViewHolder) convertView.getTag();
		}

		final AREA area = (AREA) this.areas.get(position);
		holder.nameView.setText(area.name);
		
		// Both a null and an empty citys list hide the flag, so it shows only for areas with one
		// or more cities.
		if(area.citys == null || area.citys.size() < 1){
			holder.cityFlag.setVisibility(View.GONE);
		}else{
			holder.cityFlag.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

}
