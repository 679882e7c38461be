package com.quabetix.deyi.model.AfterSaleModel;

import com.belraria.framework.injection.ResponseCallback;

/**
 * Receives the after-sale contact number from AfterSaleModel, besides the inherited callbacks.
 */
public interface IAfterSaleModelDelegate extends ResponseCallback {

	void net4getContactMobile(String contactMobile);

}
