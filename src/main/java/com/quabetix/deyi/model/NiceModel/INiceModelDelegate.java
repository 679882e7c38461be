/*
 * Receives the list of NICE items that NiceModel parses from a reply with code 0.
 */
package com.quabetix.deyi.model.NiceModel;

import com.belraria.framework.injection.ResponseCallback;

import java.util.ArrayList;

public interface INiceModelDelegate extends ResponseCallback {

	public void net4NiceListSuccess(ArrayList niceArrayList);
}
