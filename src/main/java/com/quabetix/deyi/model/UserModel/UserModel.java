/*
 * Loads and updates the current user's profile over HTTP and caches the result in the public user
 * field. Each request builds a ThrottledRequest whose callback first hands the response to the
 * inherited callback. It then reads responStatus and dataJson, and only on code 0 parses USER with
 * mGson, stores it and notifies the delegate. getLocalUser serves the cached user when present and
 * otherwise falls back to getSvrUserInfo.
 */
package com.quabetix.deyi.model.UserModel;

import com.belraria.framework.core.model.HttpClient;
import com.belraria.framework.injection.ThrottledRequest;
import com.belraria.framework.http.ajax.callback.AjaxStatus;
import com.belraria.framework.net.query.util.ProgressListener;
import com.quabetix.deyi.protocol.USER;

import java.util.HashMap;

import org.json.JSONObject;

public class UserModel extends HttpClient {
    public USER user;

    /**
     * The private constructor means instances can only be created from within this class.
     */
    private UserModel() {}

    /**
     * Returns true when the cached user was delivered synchronously, and false when a server fetch
     * was started and the delegate will be called later, only on success.
     */
    public boolean getLocalUser(final IUserModelDelegate delegate) {
    	boolean rs;
        if (user != null) {
            delegate.net4userInfo(user);
            rs = true;
        } else {
        	getSvrUserInfo(delegate);
        	rs = false;
        }

        return rs;
    }

    public void getSvrUserInfo(final IUserModelDelegate delegate) {
        ThrottledRequest requestCallback = new ThrottledRequest() {
            @Override
            public void callback(String responseName, JSONObject jsonBody, AjaxStatus response) {
                UserModel.this.callback(responseName, jsonBody, delegate);

                // On a nonzero code the delegate receives nothing from this method beyond what the
                // inherited callback does, and the cached user is left unchanged.
                if (responStatus.code == 0) {
                    user = mGson.fromJson(dataJson.toString(), USER.class);
                    delegate.net4userInfo(user);
                }
            }
        };
        requestCallback.url("me/center").type(JSONObject.class).method(0);
        aq.execute(requestCallback);
    }
    //修改资料
    public void updateUser(HashMap mparams, final IUserModelDelegate delegate){
    	ThrottledRequest requestCallback = new ThrottledRequest() {
            @Override
            public void callback(String responseName, JSONObject jsonBody, AjaxStatus response) {
                UserModel.this.callback(responseName, jsonBody, delegate);

                if (responStatus.code == 0) {
                    user = mGson.fromJson(dataJson.toString(), USER.class);
                    delegate.net4userUpadteSuccess(user);
                }
            }
        };
        requestCallback.url("me/settings").type(JSONObject.class).params(mparams).method(1);
        aq.execute(requestCallback);
    	
    }
    /**
     * Same as the two-argument overload, except that a progress listener is attached to the
     * request.
     */
    public void updateUser(HashMap mparams, final IUserModelDelegate delegate,ProgressListener progressListener){
    	ThrottledRequest requestCallback = new ThrottledRequest() {
            @Override
            public void callback(String responseName, JSONObject jsonBody, AjaxStatus response) {
                UserModel.this.callback(responseName, jsonBody, delegate);

                if (responStatus.code == 0) {
                    user = mGson.fromJson(dataJson.toString(), USER.class);
                    delegate.net4userUpadteSuccess(user);
                }
            }
        };
        requestCallback.url("me/settings").type(JSONObject.class).params(mparams).progress(progressListener).method(1);
        aq.execute(requestCallback);
    	
    }

}
