/*
 * Loads a shopping-mall object and a paged list of recommended goods, and hands the results to an
 * IMallModelDelegate. getReommandGoods resets page to 0 and refills recommand_list;
 * getMoreRecommandGoods asks for page + 1 and appends to the same list. Both set hasNext by
 * comparing the list size with the reply's count, and both report the list itself, not a copy.
 */
package com.quabetix.deyi.model.MallModel;

import com.belraria.framework.http.ajax.callback.AjaxStatus;
import com.belraria.framework.injection.ThrottledRequest;
import com.belraria.framework.core.model.HttpClient;
import com.quabetix.deyi.protocol.GOODS;
import com.quabetix.deyi.protocol.MALL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MallModel extends HttpClient {

	/**
	 * Same list object across refresh and next-page calls, so a delegate that keeps the reference
	 * sees later changes.
	 */
	public ArrayList recommand_list = new ArrayList();

	/**
	 * Sent as ps. page starts at 0 on refresh and is raised when a next page arrives.
	 */
	private int pageSize = 20;
	private int page;
	
	/**
	 * True while fewer goods are held than the reply's count; e.g. two pages of 20 with count 45
	 * gives 40 < 45, so true.
	 */
	public boolean hasNext;
	public MALL mall;
	
	/**
	 * 获取商品列表
	 * @param delegate
	 */
	public void getMallGoods(final IMallModelDelegate delegate){
		ThrottledRequest acb = new ThrottledRequest() {
			@Override
			public void callback(String url, JSONObject response, AjaxStatus status) {
				MallModel.this.callback(url, response, delegate);
				
				if (responStatus.code == 0) {
					mall = MALL.fromJson(dataJson);
					delegate.net4getMallGoodsSuccess(mall);
				} else {
					// A non-zero code here is reported through the recommended-goods failure
					// callback.
					delegate.net4getRecommandGoodsFailure();
				}
			}
		};
		acb.url("shop/shopping_mall").type(JSONObject.class).method(0);
		aq.ajax(acb);
	}

	/**
	 * 开始刷新数据（从第一页开始）
	 * @param delegate
	 */
	public void getReommandGoods(final IMallModelDelegate delegate) {
		ThrottledRequest acb = new ThrottledRequest() {
			@Override
			public void callback(String url, JSONObject response, AjaxStatus status) {
				MallModel.this.callback(url, response, delegate);
				if (responStatus.code == 0) {
					// Cleared only on code 0, so a failed refresh keeps the earlier list.
					recommand_list.clear();
					try {
						// If "recommend" is absent, optJSONArray gives null, length() throws, the
						// catch prints it, and the delegate still gets the now empty list.
						JSONArray supportArr = dataJson.optJSONArray("recommend");
						for (int i = 0; i < supportArr.length(); i++) {
							GOODS store = GOODS.fromJson(supportArr.getJSONObject(i));
							recommand_list.add(store);
						}
						
						// optInt gives 0 when "count" is absent, which makes hasNext false.
						int count = dataJson.optInt("count");
						if(recommand_list.size()<count){
							hasNext = true;
						}else{
							hasNext = false;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					delegate.net4getRecommandGoodsSuccess(recommand_list);
				} else {
					delegate.net4getRecommandGoodsFailure();
				}
			}
		};
		// Reset when the request is sent, not when it succeeds, so a later next-page call asks for
		// p=1 even if this refresh fails.
		page = 0;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("p", page);
		params.put("ps", pageSize);
		acb.url("shop/recommend").type(JSONObject.class).params(params).method(0);
		aq.ajax(acb);
	}
	
	/**
	 * 下一页数据
	 */
	public void getMoreRecommandGoods(final IMallModelDelegate delegate) {
		// Captured when the call is made; two calls before the first reply both ask for the same
		// page and both append.
		final int nextPage = page + 1;
		ThrottledRequest acb = new ThrottledRequest() {
			@Override
			public void callback(String url, JSONObject response, AjaxStatus status) {
				MallModel.this.callback(url, response, delegate);
				if (responStatus.code == 0) {
					// Advanced before parsing, so a page whose items fail to parse still counts as
					// loaded.
					page = nextPage;
					try {
						JSONArray supportArr = dataJson.optJSONArray("recommend");
						for (int i = 0; i < supportArr.length(); i++) {
							GOODS store = GOODS.fromJson(supportArr.getJSONObject(i));
							recommand_list.add(store);
						}
						int count = dataJson.optInt("count");
						if (recommand_list.size() < count) {
							hasNext = true;
						}else{
							hasNext = false;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					delegate.net4getRecommandGoodsSuccess(recommand_list);
				} else {
					delegate.net4getRecommandGoodsFailure();
				}
			}
		};
		Map<String, Object> params = new HashMap<String, Object>();
		// After a refresh this sends p=1, then 2, and so on. page advances only after a code-0
		// reply, so a failed page is asked for again.
		params.put("p", nextPage);
		params.put("ps", pageSize);
		acb.url("shop/recommend").type(JSONObject.class).params(params).method(0);
		aq.ajax(acb);
	}
}
