/*
 * Sends monthly drinking-record requests and hands the results to an IWaterCupDelegate. Each
 * method builds a ThrottledRequest that expects a JSONObject, attaches a parameter map and a
 * relative path, and starts it through aq. Its anonymous callback first passes the response and
 * the delegate to the inherited callback, then checks responStatus.code. It calls the matching
 * delegate method only when that code is 0.
 */
package com.quabetix.deyi.model.WaterCupModel;

import com.belraria.framework.injection.ThrottledRequest;
import com.belraria.framework.core.model.HttpClient;
import com.belraria.framework.http.ajax.callback.AjaxStatus;
import com.quabetix.deyi.protocol.CUPRECORDOFMONTH;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WaterCupModel extends HttpClient {

    /**
     * 方法描述：获取月饮水记录
     */
    public void getMonthData(String month, String user_id, final IWaterCupDelegate delegate) {
        ThrottledRequest<JSONObject> gethttp = new ThrottledRequest<JSONObject>() {

            @Override
            public void callback(String url, JSONObject obj, AjaxStatus status) {
                WaterCupModel.this.callback(url, obj, delegate);
                // Only a code of 0 reaches the delegate; for any other code neither net4 method is
                // called.
                if (responStatus.code == 0) {
                    CUPRECORDOFMONTH model = null;
                    // An empty data array still gives the delegate a result, a freshly built
                    // CUPRECORDOFMONTH; otherwise only the first object in the array is parsed and
                    // any later entries are ignored.
                    if (obj.optJSONArray("data").length() == 0) {
                        model = new CUPRECORDOFMONTH();
                    } else {
                        model = CUPRECORDOFMONTH.fromJson(obj.optJSONArray("data").optJSONObject(0));
                    }
                    delegate.net4getDataSuccess(model);

                }
            }
        };
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("month", month);
        map.put("user_id", user_id);
        ((ThrottledRequest) ((ThrottledRequest) ((ThrottledRequest) gethttp.url("cup/get_cup")).type(JSONObject.class)).params(map)).method(1);
        aq.ajax(gethttp);
    }

    /**
     * 方法描述：提交月饮水记录
     */
    public void postData(final String cupStr, final String month, final IWaterCupDelegate delegate) {
        ThrottledRequest<JSONObject> gethttp = new ThrottledRequest<JSONObject>() {

            @Override
            public void callback(String url, JSONObject obj, AjaxStatus status) {
                WaterCupModel.this.callback(url, obj, delegate);
                if (responStatus.code == 0) {
                    delegate.net4postDataSuccess();
                }
            }
        };
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("cup_str", cupStr);
        map.put("month", month);
        ((ThrottledRequest) ((ThrottledRequest) ((ThrottledRequest) gethttp.url("cup/add_cup")).type(JSONObject.class)).params(map)).method(1);
        aq.ajax(gethttp);
    }
}
