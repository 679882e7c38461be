/*
 * Lists SHIPADDRESS entries with consignee, mobile, full address and a default marker, plus edit
 * and delete buttons on each row. Each bind attaches a new ShipAddressEditListener and
 * ShipAddressDeleteListener holding the row's position. On click they look the address up in
 * addresses and pass it to listener, so listener must be set before either button is tapped.
 * setHideDelete hides the delete button on rows bound after the call.
 */
package com.quabetix.deyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabetix.deyi.R;
import com.quabetix.deyi.protocol.SHIPADDRESS;

import java.util.ArrayList;

public class ShipAddressAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Package-private so the edit and delete listeners can read entries by position.
	 */
	ArrayList addresses;
	private boolean hideDelete = false;
	
	AddressActionListener listener;

	public ShipAddressAdapter(Context context, ArrayList addresses) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.addresses = addresses;
	}
	
	public void setListener(AddressActionListener listener) {
		this.listener = listener;
	}
	
	public void setHideDelete(boolean hideDelete) {
		this.hideDelete = hideDelete;
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ShipAddressViewHolder holder;
		if(convertView == null){
			holder = new ShipAddressViewHolder(this);
			convertView = inflater.inflate(R.layout.ship_address_row, null);
			holder.editButton = (Button)convertView.findViewById(R.id.edit_bt);
			holder.deleteButton = (Button)convertView.findViewById(R.id.delete_bt);
			holder.consigneeText = (TextView)convertView.findViewById(R.id.receiveName);
			holder.mobileText = (TextView)convertView.findViewById(R.id.mobile);
			holder.addressText = (TextView)convertView.findViewById(R.id.address);
			holder.defaultIcon = (ImageView)convertView.findViewById(R.id.defaultIcon);
			holder.defaultText = (TextView)convertView.findViewById(R.id.defaultText);
			convertView.setTag(holder);
		}else{
			holder = (ShipAddressViewHolder)convertView.getTag();
		}
		
		// Visibility is set on both paths, so a recycled row follows the current hideDelete value;
		// INVISIBLE keeps the button's space.
		if(hideDelete) {
			holder.deleteButton.setVisibility(View.INVISIBLE);
		}else{
			holder.deleteButton.setVisibility(View.VISIBLE);
		}
		
		SHIPADDRESS address = (SHIPADDRESS)addresses.get(position);
		if(address!=null){
			holder.consigneeText.setText("收货人："+address.consignee);
			holder.mobileText.setText(address.mobile);
			// The parts are joined with no separator, e.g. province A, city B and street C give
			// ABC.
			holder.addressText.setText(address.province+address.city+address.street);
			// Only is_default equal to 1 counts as default; any other value shows the unselected
			// icon and gray text.
			if(address.is_default==1){
				holder.defaultIcon.setImageResource(R.drawable.address_selected);
				holder.defaultText.setTextColor(context.getResources().getColor(R.color.green_color));
			}else{
				holder.defaultIcon.setImageResource(R.drawable.address_unselected);
				holder.defaultText.setTextColor(context.getResources().getColor(R.color.gray_00));
			}
		}
		
		// New listeners are created on each bind because a recycled row shows a different
		// position.
		holder.editButton.setOnClickListener(new ShipAddressEditListener(this,position));
		holder.deleteButton.setOnClickListener(new ShipAddressDeleteListener(this, position));
		return convertView;
	}

	
}
