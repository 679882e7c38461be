/*
 * Sends login and logout requests and, on a reply with code 0, updates local user storage before
 * telling the delegate. Each method builds a ThrottledRequest whose callback first runs the
 * inherited callback with the delegate, then reads the inherited responStatus and dataJson.
 */
package com.quabetix.deyi.model.LoginModel;

import com.belraria.framework.http.ajax.callback.AjaxStatus;
import com.belraria.framework.injection.ThrottledRequest;
import com.belraria.framework.core.model.HttpClient;
import com.quabetix.deyi.protocol.USER;
import com.quabetix.deyi.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginModel extends HttpClient {

	/**
	 * Holds the user parsed by the last login with code 0; logout does not reset it.
	 */
	public USER userinfo;

	public void login(String mobile, String password,final ILoginModelDelegate delegate) {
		
		ThrottledRequest acb = new ThrottledRequest() {
			@Override
			public void callback(String url, JSONObject response,AjaxStatus status) {
				
				LoginModel.this.callback(url, response,delegate);
				if(responStatus.code==0){
					try {
						userinfo = mGson.fromJson(dataJson.toString(), USER.class);
						// The user is saved before the delegate is told, so it is stored by the
						// time LoginSucess runs; if parsing or saving throws, the stack trace is
						// printed and the delegate is not called.
						UserPrefs.saveUser(userinfo);
						delegate.LoginSucess(userinfo);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("mobile", mobile);
		params.put("password", password);
		acb.url("index/login").type(JSONObject.class).params(params).method(1);
		aq.ajax(acb);
	}
	
	public void logout(final ILoginModelDelegate delegate){
		
		ThrottledRequest acb = new ThrottledRequest() {
			@Override
			public void callback(String url, JSONObject response,AjaxStatus status) {
				
				LoginModel.this.callback(url, response,delegate);
				if(responStatus.code==0){
					try {
						
						UserPrefs.clearUid();
						// If clearUid throws, this call is skipped.
						delegate.loginoutSuceess();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};
		acb.url("me/logout").type(JSONObject.class).method(0);
		aq.ajax(acb);
	}
	
	

}
