/*
 * Callbacks through which an address row reports edit or delete clicks.
 */
package com.quabetix.deyi.adapter;

import com.quabetix.deyi.protocol.SHIPADDRESS;

public interface AddressActionListener {

	public void onEdit(SHIPADDRESS address);
	
	public void onDelete(SHIPADDRESS address);
}
