/*
 * Talks to the dynamic/ endpoints: two paged lists, dynamics and followed users, and single POST
 * actions for deleting, liking, posting and following. Each list has a first-page call that resets
 * its page index and, on success, clears its stored list, and a more-call that appends the next
 * page, so the first-page call comes first. Every reply goes through the inherited callback before
 * its code is checked, and list delegates receive the stored list object itself, not a copy.
 */
package com.quabetix.deyi.model.InteractModel;

import com.belraria.framework.injection.ThrottledRequest;
import com.belraria.framework.core.model.HttpClient;
import com.belraria.framework.http.ajax.callback.AjaxStatus;
import com.quabetix.deyi.protocol.DYNAMIC;
import com.quabetix.deyi.protocol.FOLLOWMAN;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paged dynamic and follow lists, plus like, post and follow actions. Each list keeps its own
 * page index; hasNext is set by whichever list loaded last.
 */
public class InteractModel extends HttpClient {
	/**
	 * Page of the last dynamic load: getAlldynamic sets 0 at send time, and a successful
	 * getMoreAlldynamic sets it to the page it sent.
	 */
	private int pageIndex = 0;
	/**
	 * Kept apart from pageIndex, so paging one list never moves the other's page.
	 */
	private int followPageIndex = 0;
	/**
	 * Sent as ps by both list requests.
	 */
	private int pageSize = 10;
	public boolean hasNext;
	/**
	 * Holds DYNAMIC entries only; actions such as delDynamic or sendInteract never change it.
	 */
	ArrayList interactlList = new ArrayList();
	/**
	 * Holds FOLLOWMAN entries; addFocus and delFocus leave it unchanged.
	 */
	ArrayList followmanlList = new ArrayList();  //关注

	
	public void getAlldynamic(int isMonth,String content, final IInteractModelDelegate delegate) {
		ThrottledRequest request = new ThrottledRequest() {  
					   @Override
					   public void callback(String url, JSONObject jsonObject,	AjaxStatus response) {

						// Runs before responStatus and dataJson are read, on every reply whatever
						// its code.
						InteractModel.this.callback(url, jsonObject, delegate);
						try {
							// Any other code leaves the list and hasNext as they were and calls no
							// delegate method, though pageIndex was already reset at send time.
							if (responStatus.code == 0) {
								interactlList.clear();   
								JSONArray dynamicArr = dataJson.optJSONArray("dynamic");      //返回的动态列表
								// A missing or empty array sets hasNext to false but still
								// notifies the delegate.
								hasNext = false;
								if (dynamicArr != null && dynamicArr.length() > 0) {
									for (int i = 0; i < dynamicArr.length(); i++) {
										// Each element is converted from its JSON text; a
										// non-object element makes optJSONObject return null, so
										// toString throws and the handler below stops with earlier
										// entries kept and no delegate call.
										DYNAMIC dynamic = mGson
												.fromJson(dynamicArr.optJSONObject(i).toString(),DYNAMIC.class);
										interactlList.add(dynamic);
									}
									// optInt reads a missing dynamic_sum as 0. Example: 10 entries
									// with a sum of 25 make hasNext true, and with a sum of 10
									// false.
									int sum = dataJson.optInt("dynamic_sum");
									hasNext = interactlList.size() < sum;  //true:表示有下一页
								}
                               delegate.net4InterctListSuccess(interactlList);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};
		// Reset when sending, not on reply, so a getMoreAlldynamic issued before this reply
		// arrives already asks for page 1.
		pageIndex = 0;
		Map<String, Object> params = new HashMap<String, Object>();  
		params.put("p", pageIndex);       //要获取的页码，从0开始
		params.put("ps", pageSize);            //要获取的数量
		// isMonth and content are sent unchanged; getMoreAlldynamic sends the same keys, so a
		// caller passes them again there.
		params.put("type", isMonth);
		params.put("content", content);
		  // 0: GET
		  request.url("dynamic/get_dynamic").type(JSONObject.class)
			.params(params).method(0);  
          aq.ajax(request);
		 
	}
	
	public void getMoreAlldynamic(int isMonth,String content, final IInteractModelDelegate delegate) {
		// Taken at send time, and the reply sets the index to this value rather than adding one.
		// Example: with pageIndex 2 the request asks for p=3 and success sets 3; two such calls in
		// flight both end at 3.
		final int nextPage = pageIndex + 1;
		ThrottledRequest request = new ThrottledRequest() {
				@Override
			    public void callback(String url, JSONObject jsonObject,AjaxStatus response) {
						InteractModel.this.callback(url, jsonObject, delegate);
						try {
							if (responStatus.code == 0) {
								pageIndex = nextPage;
								JSONArray dynamicArr = dataJson.optJSONArray("dynamic");  //返回的动态列表
								// An empty page appends nothing and keeps hasNext from the
								// previous load, yet the delegate is still called.
								if (dynamicArr != null && dynamicArr.length() > 0) {
									for (int i = 0; i < dynamicArr.length(); i++) {
										DYNAMIC  dynamic = mGson.fromJson(dynamicArr.optJSONObject(i).toString(),DYNAMIC.class);
										interactlList.add(dynamic);
									}
									int sum = dataJson.optInt("dynamic_sum");
									hasNext = interactlList.size() < sum;  //true:表示有下一页
								}
								delegate.net4InterctListSuccess(interactlList);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};
		Map<String, Object> params = new HashMap<String, Object>();
		// The first call after getAlldynamic asks for page 1. The index moves on only after a
		// code-0 reply.
		params.put("p", nextPage);
		params.put("ps", pageSize);
		params.put("type", isMonth);
		params.put("content", content);
		

		// 0: GET
		request.url("dynamic/get_dynamic").type(JSONObject.class)
				.params(params).method(0);
		aq.ajax(request);

	}
	
	
	
	/**
	 * Only reports success; the deleted entry stays in interactlList until getAlldynamic reloads
	 * the list.
	 */
	public void delDynamic(String dynamicID, final IInteractModelDelegate delegate) {
		ThrottledRequest request = new ThrottledRequest() {
			@Override
			public void callback(String url, JSONObject jsonObject,
					AjaxStatus response) {

				InteractModel.this.callback(url, jsonObject, delegate);
				try {
					if (responStatus.code == 0) {
						delegate.net4DelInterctSuccess();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("dynamic_id", dynamicID);           

		// 1: POST
		request.url("dynamic/delete_dynamic").type(JSONObject.class)
				.params(params).method(1);
		aq.ajax(request);
	}
	
	/**
	 * addLike and cancelLike differ only in endpoint and callback; neither touches a stored list
	 * or hasNext, and a non-zero code calls nothing.
	 */
	public void addLike(String dynamicID, final ILikeModelDelegate delegate) {
		ThrottledRequest request = new ThrottledRequest() {
			@Override
			public void callback(String url, JSONObject jsonObject,
					AjaxStatus response) {

				InteractModel.this.callback(url, jsonObject, delegate);
				try {
					if (responStatus.code == 0) {
						delegate.net4LikeSuccess();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("dynamic_id", dynamicID);        

		// 1: POST
		request.url("dynamic/add_nice").type(JSONObject.class)
				.params(params).method(1);
		aq.ajax(request);
	}
	
	public void cancelLike(String dynamicID, final ILikeModelDelegate delegate) {
		ThrottledRequest request = new ThrottledRequest() {
			@Override
			public void callback(String url, JSONObject jsonObject,
					AjaxStatus response) {

				InteractModel.this.callback(url, jsonObject, delegate);
				try {
					if (responStatus.code == 0) {
						delegate.net4UnlikeSuccess();
					}
				} catch (Exception e) {
					e.printStackTrace();

				}
			}
		};

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("dynamic_id", dynamicID);       

		// 1: POST
		request.url("dynamic/delete_nice").type(JSONObject.class)
				.params(params).method(1);
		aq.ajax(request);
	}
	
	/**
	 * Only reports success; interactlList is left unchanged until a reload.
	 */
	public void sendInteract(String content, final IInteractModelDelegate delegate) {
		ThrottledRequest request = new ThrottledRequest() {
			@Override
			public void callback(String url, JSONObject jsonObject,
					AjaxStatus response) {

				InteractModel.this.callback(url, jsonObject, delegate);
				try {
					if (responStatus.code == 0) {

						delegate.net4SendInteractSuccess();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} 
			}
		};

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("content", content);      

		// 1: POST
		request.url("dynamic/add_dynamic").type(JSONObject.class)
				.params(params).method(1);
		aq.ajax(request);
	}
	
	/**
	 * Mirrors getAlldynamic for concern_list and concern_sum, using followPageIndex and
	 * followmanlList instead of the dynamic list's state.
	 */
	public void getFollolist( final IFollowModelDelegate delegate) {
		ThrottledRequest request = new ThrottledRequest() {
					@Override
					public void callback(String url, JSONObject jsonObject,
							AjaxStatus response) {

						InteractModel.this.callback(url, jsonObject, delegate);
						try {
							if (responStatus.code == 0) {
								followmanlList.clear();
								hasNext = false;
								JSONArray followmanArr = dataJson.optJSONArray("concern_list"); //concern_list：返回的关注列表
								if (followmanArr != null && followmanArr.length() > 0) {
									for (int i = 0; i < followmanArr.length(); i++) {
										FOLLOWMAN followman = mGson.fromJson(followmanArr.optJSONObject(i).toString(),FOLLOWMAN.class);
										followmanlList.add(followman);
									}
									// Example: 10 entries with a concern_sum of 10 make hasNext
									// false; a missing concern_sum counts as 0.
									int sum = dataJson.optInt("concern_sum");            //concern_sum：返回的关注总数。
									// An empty page leaves hasNext false.
									hasNext = followmanlList.size() < sum;
								}
								delegate.net4FolowListSuccess(followmanlList);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};
		// Reset at send time, so a getMoreFollowlist sent next asks for page 1.
		followPageIndex = 0;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("p", followPageIndex);
		params.put("ps", pageSize);

		// 0: GET
		request.url("dynamic/get_concern").type(JSONObject.class)
				.params(params).method(0);
		aq.ajax(request);

	}
	
	public void getMoreFollowlist( final IFollowModelDelegate delegate) {
		// Taken at send time like getMoreAlldynamic: from followPageIndex 0 it asks for p=1, and
		// success sets the index to 1, not to one more than its current value.
		final int nextPage = followPageIndex + 1;
		ThrottledRequest request = new ThrottledRequest() {
					@Override
					public void callback(String url, JSONObject jsonObject,
							AjaxStatus response) {

						InteractModel.this.callback(url, jsonObject, delegate);
						try {
							if (responStatus.code == 0) {
								followPageIndex = nextPage;
							
								JSONArray followmanArr = dataJson
										.optJSONArray("concern_list"); //concern_list 返回关注列表
								// An empty page keeps hasNext from the previous load, which may
								// have been the dynamic list's, and still calls the delegate.
								if (followmanArr != null && followmanArr.length() > 0) {
									for (int i = 0; i < followmanArr.length(); i++) {
										FOLLOWMAN followman = mGson.fromJson(followmanArr.optJSONObject(i).toString(),FOLLOWMAN.class);
										followmanlList.add(followman);
									}
									int sum = dataJson.optInt("concern_sum");     //返回的关注总数
									hasNext = followmanlList.size() < sum;
								}
								delegate.net4FolowListSuccess(followmanlList);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};
		Map<String, Object> params = new HashMap<String, Object>();
		// The index moves on only after a code-0 reply.
		params.put("p", nextPage);
		params.put("ps", pageSize);

		// 0: GET
		request.url("dynamic/get_concern").type(JSONObject.class)
				.params(params).method(0);
		aq.ajax(request);

	}
	
	/**
	 * Unlike the other actions, a non-zero code reaches the delegate through net4FoucFail; only an
	 * exception thrown while handling the reply goes unreported.
	 */
	public void addFocus(String concernID,final IFoucsModelDelegate delegate ) {
		ThrottledRequest request = new ThrottledRequest() {
					@Override
					public void callback(String url, JSONObject jsonObject,AjaxStatus response) {

						InteractModel.this.callback(url, jsonObject, delegate);
						try {
							if (responStatus.code == 0) {
								delegate.net4FoucSuccess();
							} else {
								delegate.net4FoucFail();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("by_concern_uid", concernID);             //by_concern_uid 要关注别人的uid
		// 1: POST
		request.url("dynamic/add_concern").type(JSONObject.class)
				.params(params).method(1);
		aq.ajax(request);
	}
	
	/**
	 * Same reply handling as addFocus, with delete_concern as the endpoint and the same
	 * by_concern_uid key.
	 */
	public void delFocus(String concernID,final IFoucsModelDelegate delegate ) {
		ThrottledRequest request = new ThrottledRequest() {
					@Override
					public void callback(String url, JSONObject jsonObject,
							AjaxStatus response) {

						InteractModel.this.callback(url, jsonObject, delegate);
						try {
							if (responStatus.code == 0) {
								delegate.net4DelFoucSuccess();
							} else {
								delegate.net4DelFoucFail();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("by_concern_uid",concernID);          

		// 1: POST
		request.url("dynamic/delete_concern").type(JSONObject.class)
				.params(params).method(1);
		aq.ajax(request);
	}
	
}
