/*
 * Lists DEVICE records, each row showing the household image loaded from household_image and the
 * household name. A row and its DeviceViewHolder are created only when no recycled view is
 * supplied. Otherwise the holder is taken from the view's tag and both fields are set again for
 * the new position.
 */
package com.quabetix.deyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belraria.framework.ui.view.image.WebImageView;
import com.quabetix.deyi.R;
import com.quabetix.deyi.protocol.DEVICE;

import java.util.ArrayList;

public class DeviceAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList devices;
    private Context context;

	public DeviceAdapter(Context context, ArrayList devices) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.devices = devices;
	}
	
	@Override
	public int getCount() {
		return this.devices.size();
	}

	@Override
	public Object getItem(int index) {
		return this.devices.get(index);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DeviceViewHolder holder;
		if(convertView == null){
			holder = new DeviceViewHolder(this);
			convertView = inflater.inflate(R.layout.layout_device_row, null);
			holder.photo = (WebImageView) convertView.findViewById(R.id.headPic);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		}else{
			holder = (DeviceViewHolder) convertView.getTag();
		}

		// Both fields are rebound on every call, because a recycled row still holds the previous
		// position's values.
		final DEVICE device = (DEVICE) this.devices.get(position);
		holder.photo.loadImage(context, device.household_image, 0);
		holder.nameView.setText(device.household_name);
		
		return convertView;
	}

}
