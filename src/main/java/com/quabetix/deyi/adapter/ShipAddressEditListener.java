/*
 * On click, looks up the address at the position captured at bind time and hands it to the adapter
 * listener's onEdit.
 */
package com.quabetix.deyi.adapter;

import android.view.View;

import com.quabetix.deyi.protocol.SHIPADDRESS;

class ShipAddressEditListener implements View.OnClickListener {
	final int position;
	final ShipAddressAdapter adapter;
	
	ShipAddressEditListener(ShipAddressAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}
	

	@Override
	public void onClick(View v) {
		SHIPADDRESS address = (SHIPADDRESS)adapter.addresses.get(this.position);
		adapter.listener.onEdit(address);
	}

}
