/*
 * Lists BluetoothDevice objects in a ListView, one row per device, each shown as name:address.
 * getView recycles rows. A new row is inflated and its views are cached in a
 * BluetoothDeviceViewHolder stored as the row's tag, and a reused row gets its holder back from
 * that tag.
 */
package com.quabetix.deyi.adapter;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belraria.framework.ui.view.image.WebImageView;
import com.quabetix.deyi.R;
import com.quabetix.deyi.controller.ImageDisplayView;

import java.util.ArrayList;

public class BluetoothDeviceAdapter extends BaseAdapter{

	private Context context;
	private ImageDisplayView helper;
	private LayoutInflater inflater;
	/**
	 * Raw list of BluetoothDevice objects; getView casts each entry, so an entry of any other type
	 * fails with ClassCastException.
	 */
	private ArrayList devices;
	
	public BluetoothDeviceAdapter(Context context, ArrayList devices) {
		this.context = context;
		// The constructor casts context to Activity, so a context that is not an Activity throws
		// ClassCastException here.
		this.helper = new ImageDisplayView((Activity)this.context);
		this.inflater = LayoutInflater.from(this.context);
		this.devices = devices;
	}
	
	@Override
	public int getCount() {
		return devices.size();
	}

	@Override
	public Object getItem(int position) {
		return devices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		BluetoothDeviceViewHolder holder;
		if (convertView == null) {
			holder = new BluetoothDeviceViewHolder(this);
			convertView = inflater.inflate(R.layout.device_row, null);
			
			holder.image = (WebImageView)convertView.findViewById(R.id.image);
			holder.icon = (ImageView)convertView.findViewById(R.id.icon);
			holder.nameText = (TextView)convertView.findViewById(R.id.name);
			
			convertView.setTag(holder);
		}else{
			holder = (BluetoothDeviceViewHolder)convertView.getTag();
		}
		
		BluetoothDevice device = (BluetoothDevice)devices.get(position);
		
		// The icon is hidden on every bind, recycled rows included.
		holder.icon.setVisibility(View.GONE);

		// If getName returns null, string concatenation prints it as the text null, giving
		// null:address.
		holder.nameText.setText(device.getName()+":"+device.getAddress());
		
		return convertView;
	}

}
