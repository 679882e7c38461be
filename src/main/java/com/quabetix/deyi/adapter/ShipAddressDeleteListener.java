/*
 * Passes the address at its stored position to the adapter listener's onDelete; the position is
 * fixed at bind time, but the list is read when the click happens.
 */
package com.quabetix.deyi.adapter;

import android.view.View;

import com.quabetix.deyi.protocol.SHIPADDRESS;

class ShipAddressDeleteListener implements View.OnClickListener {
	final int position;
	final ShipAddressAdapter adapter;
	
	ShipAddressDeleteListener(ShipAddressAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}
	

	@Override
	public void onClick(View v) {
		SHIPADDRESS address = (SHIPADDRESS)adapter.addresses.get(this.position);
		adapter.listener.onDelete(address);
	}

}
