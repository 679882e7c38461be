/*
 * Loads integral_consume records a page at a time into one list that it keeps. getIntegralDetail
 * resets the page index and, on success, clears the list; getMoreIntegralDetail asks for the
 * following page and appends. Both hand the whole list to an IIntegralModelDelegate and set
 * hasNext by comparing its size with the server's count, so getIntegralDetail runs before any
 * getMoreIntegralDetail.
 */
package com.quabetix.deyi.model.IntegralModel;

import com.belraria.framework.injection.ThrottledRequest;
import com.belraria.framework.core.model.HttpClient;
import com.belraria.framework.http.ajax.callback.AjaxStatus;
import com.quabetix.deyi.protocol.INTEGRAL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class IntegralModel extends HttpClient {
	/**
	 * Page of the last load: getIntegralDetail sets 0 at send time and each successful
	 * getMoreIntegralDetail adds one.
	 */
	private int pageIndex = 0;
	private int pageSize = 12;
	/**
	 * After getMoreIntegralDetail gets an empty page it keeps its previous value.
	 */
	public boolean hasNext;
	/**
	 * This one object goes to the delegate on every reply, so later replies change what earlier
	 * receivers hold.
	 */
	ArrayList  integralList=new ArrayList();
	
	
	public void getIntegralDetail(final IIntegralModelDelegate delegate,boolean isConsume) {

		  //  shop/integral_consume        
        //    p  整型        要获取的页码，从0开始
        //    ps 整型        要获取的数量
        //    consume 整型   类型,0:全部积分记录，1:消费积分
		
		final int  iConsume=isConsume?1:0;
		ThrottledRequest request = new ThrottledRequest() {
			@Override
			public void callback(String url, JSONObject jsonObject,
					AjaxStatus response) {

				// Runs before responStatus and dataJson are read, on every reply whatever its
				// code.
				IntegralModel.this.callback(url, jsonObject, delegate);

				try {
					// Any other code calls no delegate method and leaves the list and hasNext
					// unchanged.
					if (responStatus.code == 0) {
						integralList.clear();
						hasNext = false;
						JSONArray integralArray = dataJson
								.optJSONArray("integral_consume");
						// hasNext is false for an empty page and otherwise set from the count.
						// Example: two pages of 12 give 24 entries, so with count 30
						// hasNext is true.
						if (integralArray != null && integralArray.length() > 0){
							for (int i = 0; i < integralArray.length(); i++) {
								INTEGRAL  integral=INTEGRAL.fromJson(integralArray.getJSONObject(i));
								integralList.add(integral);
							}
							// optInt gives 0 when count is absent, so hasNext ends false.
							int sum = dataJson.optInt("count");
							if (integralList.size() < sum)
								hasNext = true;
							else
								hasNext = false;
						}
						delegate.net4getIntegralDetailSuccess(integralList);

					}
				} catch (Exception e) {
					// A failed element leaves earlier entries in the list, and the delegate is not
					// called.
					e.printStackTrace();
				}
			}
		};
        pageIndex = 0;
        
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("p", pageIndex);
		params.put("ps", pageSize);
		params.put("consume", iConsume);
		// 0: GET
		request.url("shop/integral_consume").type(JSONObject.class)
				.params(params).method(0);

		aq.ajax(request);
	}

	public void getMoreIntegralDetail(final IIntegralModelDelegate delegate,boolean isConsume) {
		
	   final  int  iConsume=isConsume?1:0;
	   ThrottledRequest request = new ThrottledRequest() {
			@Override
			public void callback(String url, JSONObject jsonObject, AjaxStatus response) {

				IntegralModel.this.callback(url, jsonObject, delegate);
				try {
					if (responStatus.code == 0) {
						// Adds one per successful reply, whatever page number the request carried.
						pageIndex++;
						JSONArray integralArray = dataJson.optJSONArray("integral_consume");
						if (integralArray != null && integralArray.length() > 0){
							for (int i = 0; i < integralArray.length(); i++) {
								INTEGRAL    integral=INTEGRAL.fromJson(integralArray.getJSONObject(i));
								integralList.add(integral);
							}
							int sum = dataJson.optInt("count");
							if (integralList.size() < sum)
								hasNext = true;
							else
								hasNext = false;
						}
						delegate.net4getIntegralDetailSuccess(integralList);

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
       
		Map<String, Object> params = new HashMap<String, Object>();
		// The page index moves on when the request succeeds, not when it is sent.
		params.put("p", pageIndex + 1);
		params.put("ps", pageSize);
		params.put("consume", iConsume);
     
		// 0: GET
		request.url("shop/integral_consume").type(JSONObject.class)
				.params(params).method(0);

		aq.ajax(request);

	}
}
