/*
 * Fetches lists of NICE items, either for one dynamic by id or without parameters, and passes them
 * to an INiceModelDelegate. Both methods share niceArrayList: each reply with code 0 clears it and
 * refills it from its own JSON key, so the reply that arrives last decides the contents. A
 * non-zero code, or any exception in the callback, leaves the delegate uncalled; exceptions are
 * only printed.
 */
package com.quabetix.deyi.model.NiceModel;

import com.belraria.framework.http.ajax.callback.AjaxStatus;
import com.belraria.framework.injection.ThrottledRequest;
import com.belraria.framework.core.model.HttpClient;
import com.quabetix.deyi.protocol.NICE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 赞
 */
public class NiceModel extends HttpClient {

	private int page = 0;
	private int pageSize = 12;
	public boolean hasNext;
	/**
	 * One list shared by both fetch methods and given to the delegate as is, not copied.
	 */
	ArrayList niceArrayList = new ArrayList();
	
	
	/**
	 * 获取赞列表
	 * @param id （动态id）
	 * @param delegate
	 */
	public void getDynamicNiceList(String id, final INiceModelDelegate delegate) {
		ThrottledRequest acb = new ThrottledRequest() {
			@Override
			public void callback(String url, JSONObject response,AjaxStatus status) {
				NiceModel.this.callback(url, response,delegate);
				
				try {
					if (responStatus.code == 0) {
						// Cleared before parsing, so a parse error part-way leaves the list empty
						// or partly filled, and the delegate is not called.
						niceArrayList.clear();
						
						JSONArray niceListTmp = null;
						niceListTmp = dataJson.optJSONArray("dynamic_nice");

						// A missing or empty "dynamic_nice" array still reports success, with an
						// empty list.
						if (niceListTmp != null && niceListTmp.length() > 0) {
							for (int i = 0; i < niceListTmp.length(); i++) {
								JSONObject json = niceListTmp.optJSONObject(i);
								// A null entry from optJSONObject makes toString() throw, which
								// ends the loop and skips the delegate.
								NICE nice = mGson.fromJson(json.toString(), NICE.class);
								niceArrayList.add(nice);
							}
						}
						delegate.net4NiceListSuccess(niceArrayList);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("dynamic_id", id);
		acb.url("dynamic/get_dynamic_nice").type(JSONObject.class).params(params).method(1);
		aq.ajax(acb);
	}
	
	
	/**
	 * 获取赞列表
	 * @param delegate
	 */
	public void getNiceList(final INiceModelDelegate delegate) {
		ThrottledRequest acb = new ThrottledRequest() {
			@Override
			public void callback(String url, JSONObject response,AjaxStatus status) {
				NiceModel.this.callback(url, response,delegate);
				
				try {
					if (responStatus.code == 0) {
						
						niceArrayList.clear();
						JSONArray niceListTmp = null;
						// Same parsing as getDynamicNiceList, but from the "nice_list" key.
						niceListTmp = dataJson.optJSONArray("nice_list");

						if (niceListTmp != null && niceListTmp.length() > 0) {
							for (int i = 0; i < niceListTmp.length(); i++) {
								JSONObject json = niceListTmp.optJSONObject(i);
								NICE nice = mGson.fromJson(json.toString(), NICE.class);
								niceArrayList.add(nice);
							}
						}
						delegate.net4NiceListSuccess(niceArrayList);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};

		// No parameters are sent, unlike the per-dynamic request.
		acb.url("dynamic/get_nice").type(JSONObject.class).method(0);
		aq.ajax(acb);
	}
}
