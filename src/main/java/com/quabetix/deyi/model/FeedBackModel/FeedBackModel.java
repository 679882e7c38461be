/*
 * Sends the user's feedback text to the shop/feedback endpoint under the key feedback, with
 * request method code 1. Each reply first goes through the shared callback together with the
 * delegate. net4CommitSuccess is called only when responStatus.code is 0.
 */
package com.quabetix.deyi.model.FeedBackModel;

import com.belraria.framework.injection.ThrottledRequest;
import com.belraria.framework.http.ajax.callback.AjaxStatus;

import java.util.HashMap;

import org.json.JSONObject;

public class FeedBackModel extends com.belraria.framework.core.model.HttpClient {
	public void commitFeedBack(final IFeedBackModelDelegate delegate,
			String feedback) {
		ThrottledRequest request = new ThrottledRequest() {

			@Override
			public void callback(String apiName, JSONObject jsonData,
					AjaxStatus br) {
				FeedBackModel.this.callback(apiName, jsonData, delegate);
				if (responStatus.code == 0) {
					delegate.net4CommitSuccess();
				}
			}

		};

		HashMap localHashMap;
		localHashMap = new HashMap();
		localHashMap.put("feedback", feedback);
		request.url("shop/feedback").type(JSONObject.class)
				.params(localHashMap).method(1);
		aq.execute(request);
	}
}
