/*
 * Callback contract for shipping-address requests: one success hook per operation, with list and
 * single-address results passed as arguments, plus inherited response handling.
 */
package com.quabetix.deyi.model.ShipAddressModel;

import com.belraria.framework.injection.ResponseCallback;
import com.quabetix.deyi.protocol.SHIPADDRESS;

import java.util.ArrayList;

public interface IShipAddressModelDelegate extends ResponseCallback {
	
	public void net4getAddressSuccess(ArrayList result);
	public void net4addAddressSuccess();
	public void net4updateAddressSuccess();
	public void net4setDefaultAddressSuccess();
	public void net4deleteAddressSuccess();
	public void net4getOneAddressSuccess(SHIPADDRESS ship);
}
