/*
 * Receives OrderModel results. Each method runs only after a response with code 0, and the
 * order-list callback serves both the first-page load and the next-page load.
 */
package com.quabetix.deyi.model.OrderModel;

import com.belraria.framework.injection.ResponseCallback;
import com.quabetix.deyi.protocol.ORDER;

import java.util.ArrayList;

public interface IOrderModelDelegate extends ResponseCallback {

	void net4getOrderInfoSuccess(ArrayList orderList);
	
	void net4getOrderDetailSuccess(ORDER order);
	
	void net4createOrderSuccess(ORDER order);
	
	void net4buyAgainSuccess();
	
	void net4deleteOrCancelOrderSuccess(String message);
}
