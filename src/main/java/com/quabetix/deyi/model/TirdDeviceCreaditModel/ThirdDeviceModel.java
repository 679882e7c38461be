/*
 * Reports a third-party device credit to the server. addCredit sends the given value as
 * household_type_id, runs the shared HttpClient callback on the response, and then tells the
 * delegate on response code 0.
 */
package com.quabetix.deyi.model.TirdDeviceCreaditModel;

import com.belraria.framework.core.model.HttpClient;
import com.belraria.framework.injection.ThrottledRequest;
import com.belraria.framework.http.ajax.callback.AjaxStatus;

import java.util.HashMap;

import org.json.JSONObject;

public class ThirdDeviceModel extends HttpClient{

    //第三方设备积分
    public void addCredit( int value, final IThirdCreditModelDelegate delegate) {
        ThrottledRequest task = new ThrottledRequest() {
            @Override
            public void callback(String stateType, JSONObject jsonObj,
                                 AjaxStatus status) {
                ThirdDeviceModel.this.callback(stateType, jsonObj, delegate);
                // Any other code leaves the delegate uncalled here, with only the shared callback
                // handling the response.
                if (responStatus.code == 0) {
                    delegate.net4AddCreditSuccess();
                }
            }
        };
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("household_type_id", value);
        ((ThrottledRequest) ((ThrottledRequest) ((ThrottledRequest) task.url("me/household_integral"))
                .type(JSONObject.class)).params(map)).method(1);
        aq.ajax(task);
    }
}
