/*
 * Fetches the after-sale contact number from "shop/after_sale" and hands the "after_sale" string
 * to the delegate. The inherited callback sees the raw response first, then the handler reads
 * responStatus and dataJson.
 */
package com.quabetix.deyi.model.AfterSaleModel;

import com.belraria.framework.core.model.HttpClient;
import com.belraria.framework.injection.ThrottledRequest;
import com.belraria.framework.http.ajax.callback.AjaxStatus;

import org.json.JSONObject;

public class AfterSaleModel extends HttpClient {
	public void getContactMobile(IAfterSaleModelDelegate delegate) {

        ThrottledRequest handler = new ThrottledRequest() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus rr) {
                AfterSaleModel.this.callback(url, jo, delegate);
                // A non-zero status code ends here, and the delegate gets no contact number.
                if (responStatus.code != 0) {
                    return;
                }

                try {
                    String contactMobile = dataJson.getString("after_sale");
                    delegate.net4getContactMobile(contactMobile);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        };

        ((ThrottledRequest) ((ThrottledRequest) handler.url("shop/after_sale")).type(JSONObject.class))
                .method(0);
        aq.ajax(handler);
    }
}
