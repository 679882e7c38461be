/*
 * Sends three registration requests as asynchronous form requests, each built from a path and a
 * string map: request a code for a phone number, verify that code, and set a password. Every
 * method wraps its delegate in an anonymous ThrottledRequest. Its untyped callback casts the
 * payload to JSONObject and forwards it to a typed overload. That overload first hands the
 * response and the delegate to the inherited callback. It then calls the step's success hook only
 * when the inherited responStatus.code reads 0. The steps share no state here, so callers decide
 * their order.
 */
package com.quabetix.deyi.model.RegisterModel;

import com.belraria.framework.injection.ThrottledRequest;
import com.belraria.framework.core.model.HttpClient;
import com.belraria.framework.http.ajax.callback.AjaxStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegisterModel extends HttpClient
{
    public RegisterModel() {
        super();
    }

    public void getcode(final String phone, final IRegisterModelDelegate delegate2) {
        final ThrottledRequest apiRequest = new ThrottledRequest() {
            @Override
            public void callback(final String url, final Object object, final AjaxStatus status) {
                // The cast relies on the payload being a JSONObject, matching
                // type(JSONObject.class) below; any other object throws ClassCastException here.
                this.callback(url, (JSONObject)object, status);
            }

            public void callback(final String url, final JSONObject jsonObject, final AjaxStatus status) {
                RegisterModel.this.callback(url, jsonObject, delegate2);
                // Reading responStatus after the inherited callback ties this check to that call;
                // a non-zero code leaves the delegate with only what the inherited callback gave
                // it.
                if (RegisterModel.this.responStatus.code == 0) {
                    delegate2.net4getCodeSuccess();
                }
            }
        };
        final Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", phone);
        apiRequest.url("index/register_getcode").type(JSONObject.class).params(params).method(1);
        aq.ajax(apiRequest);
    }

    /**
     * Only the password is sent, with no phone number or code, so nothing in these parameters
     * links it to the earlier verify step.
     */
    public void initPwd(final String password, final IRegisterModelDelegate delegate) {
        final ThrottledRequest apiRequest = new ThrottledRequest() {
            @Override
            public void callback(final String url, final Object object, final AjaxStatus status) {
                this.callback(url, (JSONObject)object, status);
            }

            public void callback(final String url, final JSONObject jsonObject, final AjaxStatus status) {
                RegisterModel.this.callback(url, jsonObject, delegate);
                if (RegisterModel.this.responStatus.code == 0) {
                    delegate.net4fillPwdSuccess();
                }
            }
        };
        final Map<String, String> params = new HashMap<String, String>();
        params.put("password", password);
        apiRequest.url("index/register_password").type(JSONObject.class).params(params).method(1);
        aq.ajax(apiRequest);
    }

    public void verify(final String phone, final String verifyCode, final IRegisterModelDelegate delegate) {
        final ThrottledRequest apiRequest = new ThrottledRequest() {
            @Override
            public void callback(final String url, final Object object, final AjaxStatus status) {
                this.callback(url, (JSONObject)object, status);
            }

            public void callback(final String url, final JSONObject jsonObject, final AjaxStatus status) {
                RegisterModel.this.callback(url, jsonObject, delegate);
                if (RegisterModel.this.responStatus.code == 0) {
                    delegate.net4verifySuccess();
                }
            }
        };
        final Map<String, String> params = new HashMap<String, String>();
        params.put("verifycode", verifyCode);
        params.put("mobile", phone);
        apiRequest.url("index/register_verify").type(JSONObject.class).params(params).method(1);
        aq.ajax(apiRequest);
    }
}
