/*
 * Lists DeviceBase items, each row showing an icon, a name and a badge that is visible only when
 * isOnlineOnly returns true. Tapping the badge runs DeviceQrClickListener, which looks the item up
 * by position and passes a QR bitmap to the single ImageDisplayView owned by the adapter. The
 * context must be an Activity, because the constructor casts it to build that view.
 */
package com.quabetix.deyi.adapter;

import android.app.Activity;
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
import com.quabetix.deyi.device.DeviceBase;

import java.util.ArrayList;

public class DeviceQrAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	ArrayList items;
	ImageDisplayView qrDialog;

	public DeviceQrAdapter(Context context, ArrayList devices) {
		this.context = context;
		this.qrDialog = new ImageDisplayView((Activity)this.context);
		this.inflater = LayoutInflater.from(this.context);
		this.items = devices;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int index) {
		return this.items.get(index);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QrItemViewHolder holder;
		if (convertView == null) {
			holder = new QrItemViewHolder(this);
			convertView = inflater.inflate(R.layout.layout_select_device_qr_one_row, null);
			holder.photo = (WebImageView) convertView.findViewById(R.id.headPic);
			holder.badge = (ImageView) convertView.findViewById(R.id.badge);
			holder.title = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (QrItemViewHolder) convertView.getTag();
		}

		DeviceBase device = (DeviceBase) this.items.get(position);
		// A null item skips binding, so a recycled row keeps the image, title and badge state it
		// last showed.
		if (device != null) {
			holder.photo.loadImage(context, device.deviceCode, device.iconRes);
			holder.title.setText(device.deviceName);
			
			if(device.isOnlineOnly()){
				holder.badge.setVisibility(View.VISIBLE);
			}else{
				holder.badge.setVisibility(View.GONE);				
			}
		}
		
		// The listener is replaced on each bind so that a recycled badge points at the current
		// position, not the one the row was created for.
		holder.badge.setOnClickListener(new DeviceQrClickListener(this, position));

		return convertView;
	}

}
