/*
 * Loads a paged order list or one order's details, and sends reorder, create and cancel-or-delete
 * requests to the shop endpoints, passing results to an IOrderModelDelegate. Each method builds a
 * ThrottledRequest whose callback first hands the response to the inherited callback, then reads
 * responStatus and dataJson and, on code 0, parses ORDER data and calls the delegate. The list
 * methods share p, orderList and hasNext. getOrderInfo restarts at page 0 and clears the list, and
 * getMoreOrderInfo appends the next page, so it builds on an earlier first load.
 */
package com.quabetix.deyi.model.OrderModel;

import com.belraria.framework.injection.ThrottledRequest;
import com.belraria.framework.core.model.HttpClient;
import com.belraria.framework.http.ajax.callback.AjaxStatus;
import com.quabetix.deyi.protocol.GOODS;
import com.quabetix.deyi.protocol.LOGISTICS;
import com.quabetix.deyi.protocol.ORDER;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderModel extends HttpClient {

	/**
	 * Index of the last page loaded; getOrderInfo sets it to 0 when called.
	 */
	private  int p = 0;
	/**
	 * Page size, sent as ps on every list request.
	 */
	private  int ps = 10;
	/**
	 * One shared list that both list methods fill and hand to the delegate; the same instance is
	 * passed each time, so later pages are appended to what the caller already holds.
	 */
	public ArrayList orderList =  new ArrayList<>();
	/**
	 * Replaced by getOrderDetail with the most recently parsed order.
	 */
	public ORDER order;
	/**
	 * True while fewer orders are held than the server's count; for example, count 25 with 10
	 * loaded gives true, and after three pages 25 < 25 gives false.
	 */
	public boolean hasNext;
	//订单信息
	public void getOrderInfo(final IOrderModelDelegate delegate, int param) {
		
		ThrottledRequest apiRequest = new ThrottledRequest() {

			@Override
			public void callback(String url, JSONObject jo,
					AjaxStatus ri) {
				// Runs before responStatus and dataJson are read below.
				OrderModel.this.callback(url, jo, delegate);
				if (responStatus.code == 0) {
					
					try {
						// Clearing happens only inside the code-0 branch, so a failed first-page
						// request leaves the previous list in place.
						orderList.clear();
						hasNext = false;
						JSONArray array = dataJson.optJSONArray("order_list");
						if (array != null && array.length() > 0) {
							for (int i = 0; i < array.length(); i++) {
								ORDER order = ORDER
										.fromJson(array.getJSONObject(i));
								orderList.add(order);
								
							}
							// optInt gives 0 when count is absent, so hasNext stays false in that
							// case.
							if (orderList.size() < dataJson.optInt("count")) {
								hasNext = true;
							}
							
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Reached even if parsing threw partway, passing whatever orders were added
					// before the exception.
					delegate.net4getOrderInfoSuccess(orderList);
				}
			}
		};
		// Reset before sending, so the next getMoreOrderInfo asks for page 1.
		p = 0;
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("param", param);
		params.put("p", p);
		params.put("ps", ps);
		apiRequest.url("shop/order_info").type(JSONObject.class).params(params)
				.method(0);
		aq.execute(apiRequest);
		
	}
	
	//更多订单信息
	public void getMoreOrderInfo(final IOrderModelDelegate delegate, int param) {
		
			// Captured when the request is built, so two calls made before a reply both ask for
			// the same page.
			final int nextPage = p + 1;
			ThrottledRequest apiRequest = new ThrottledRequest() {
			
				@Override
				public void callback(String url, JSONObject jo,
						AjaxStatus ri) {
					OrderModel.this.callback(url, jo, delegate);
					if (responStatus.code == 0) {
						p = nextPage;
						
						try {
							
							JSONArray array = dataJson.optJSONArray("order_list");
							if (array != null && array.length() > 0) {
								for (int i = 0; i < array.length(); i++) {
									ORDER order = ORDER
											.fromJson(array.getJSONObject(i));
									orderList.add(order);
									
								}
								// Compares the running total across all loaded pages with count,
								// and sets hasNext either way.
								if (orderList.size() < dataJson.optInt("count")) {
									hasNext = true;
								}
								else{
									hasNext = false;
								}
								
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						delegate.net4getOrderInfoSuccess(orderList);
					}
				}
			};
			// Advanced when a code-0 response arrives, not when the request is sent.
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("param", param);
			params.put("p", nextPage);
			params.put("ps", ps);
			apiRequest.url("shop/order_info").type(JSONObject.class).params(params)
					.method(0);
			aq.execute(apiRequest);
			
		}
	
	//订单详情
	public void getOrderDetail(final IOrderModelDelegate delegate, int orderId) {
		 
		ThrottledRequest apiRequest = new ThrottledRequest() {

			@Override
			public void callback(String url, JSONObject jo,
					AjaxStatus ri) {
				OrderModel.this.callback(url, jo, delegate);
				if (responStatus.code == 0) {
					try {
						// getJSONObject throws if details or order is missing; the catch prints
						// it, and the delegate is then not called.
						JSONObject details = dataJson.getJSONObject("details");
						order = ORDER.fromJson(details.getJSONObject("order"));
						JSONObject log = details.optJSONObject("logistics");
						LOGISTICS logistic = LOGISTICS.fromJson(log);
						order.logistics = logistic;
						//获取商品
						JSONArray goodsList=details.optJSONArray("goods_list");
						// A missing goods_list adds no goods and still reports success.
						for (int i = 0; goodsList != null && i < goodsList.length(); i++) {
							GOODS goods = GOODS.fromJson(goodsList.getJSONObject(i));
							order.goodsList.add(goods);
						}
						delegate.net4getOrderDetailSuccess(order);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
			}
		};

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("order_id", orderId);
		apiRequest.url("shop/order_details").type(JSONObject.class)
				.params(params).method(1);
		aq.execute(apiRequest);
	}
	//添加到购物车
	public void buyAgain(final IOrderModelDelegate delegate, int orderId) {
		 
		ThrottledRequest apiRequest = new ThrottledRequest() {

			@Override
			public void callback(String url, JSONObject jo,
					AjaxStatus ri) {
				OrderModel.this.callback(url, jo, delegate);
				if (responStatus.code == 0) {
					// The response body is not parsed; only the status code decides.
					delegate.net4buyAgainSuccess();
				}
			}
		};

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("order_id", orderId);
		apiRequest.url("shop/order_5_add_cart").type(JSONObject.class)
				.params(params).method(1);
		aq.execute(apiRequest);
	}
	//创建订单
	public void createOrder(final IOrderModelDelegate delegate, HashMap params) {
		 
		ThrottledRequest apiRequest = new ThrottledRequest() {

			@Override
			public void callback(String url, JSONObject jo,
					AjaxStatus ri) {
				OrderModel.this.callback(url, jo, delegate);
				if (responStatus.code == 0) {
					// Reads data from the raw jo, not from dataJson.
					JSONObject object = jo.optJSONObject("data");
					
					ORDER order2 = ORDER.fromJson(object);
					
					delegate.net4createOrderSuccess(order2);
				}
			}
		};

		// The caller's map is sent unchanged, with no keys added here.
		apiRequest.url("shop/create_order").type(JSONObject.class)
				.params(params).method(1);
		aq.execute(apiRequest);
	}
	
	//订单 ----------取消订单 / 删除订单
	public void deleteOrCancelOrder(final IOrderModelDelegate delegate, int orderId ,String status) {
		
		ThrottledRequest apiRequest = new ThrottledRequest() {
			
			@Override
			public void callback(String url, JSONObject jo,
					AjaxStatus ri) {
				OrderModel.this.callback(url, jo, delegate);
				if (responStatus.code == 0) {
					// The data field is forwarded to the delegate as text.
					String msg = jo.optString("data");
					
					delegate.net4deleteOrCancelOrderSuccess(msg);
				}
			}
		};
		
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("order_id", orderId);
		// The status argument is sent under the param key.
		params.put("param", status);
		apiRequest.url("shop/order_del_update_status").type(JSONObject.class)
		.params(params).method(1);
		aq.execute(apiRequest);
	}
}
