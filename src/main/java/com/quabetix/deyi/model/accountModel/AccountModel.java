/*
 * Sends account-change requests: getting a verification code for a new mobile number, confirming
 * that number with the code, setting a password and changing one. Each method fills a parameter
 * map and sends it with method code 1 as a throttled JSON request. Its callback first passes the
 * response to the inherited callback, then calls a no-argument delegate method only when
 * responStatus.code is 0. The class declares no fields of its own.
 */
package com.quabetix.deyi.model.accountModel;

import com.belraria.framework.injection.ThrottledRequest;
import com.belraria.framework.core.model.HttpClient;
import com.belraria.framework.http.ajax.callback.AjaxStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AccountModel extends HttpClient {
    /**
     * 换绑手机获取验证码
     */
    public void getVerifyCode(String mobile, final IAccountModelDelegate delegate) {
        ThrottledRequest request = new ThrottledRequest<JSONObject>() {
            @Override
            public void callback(String url, JSONObject rawJsonData, AjaxStatus errDetail) {
                AccountModel.this.callback(url, rawJsonData, delegate);

                // On a nonzero code the delegate's success method is skipped.
                if (responStatus.code == 0) {
                    delegate.net4AccountgetCodeSuccess();
                }
            }
        };
        HashMap params = new HashMap();
        // The number is sent under new_mobile, the same key verify uses alongside the code.
        params.put("new_mobile", mobile);
        ((ThrottledRequest) ((ThrottledRequest) ((ThrottledRequest) request.url("index/update_mobile_or_pwd_getcode")).type(JSONObject.class)).params(params)).method(1);
        aq.execute(request);
    }

    /**
     * 换绑手机
     *
     * @param mobile   新手机号
     * @param code     验证码
     */
    public void verify(String mobile, String code, final IAccountModelDelegate delegate) {
        ThrottledRequest request = new ThrottledRequest<JSONObject>() {
            @Override
            public void callback(String url, JSONObject rawJsonData, AjaxStatus errDetail) {
                AccountModel.this.callback(url, rawJsonData, delegate);

                if (responStatus.code == 0) {
                    delegate.net4AccountverifySuccess();
                }
            }
        };
        Map map = new HashMap();
        map.put("verifycode", code);
        map.put("new_mobile", mobile);

        ((ThrottledRequest) ((ThrottledRequest) ((ThrottledRequest) request.url("index/update_mobile_or_pwd_verify")).type(JSONObject.class)).params(map)).method(1);
        aq.execute(request);

    }

    /**
     * 设置登录密码
     */
    public void initPwd(String pwd, final IAccountModelDelegate delegate) {
        ThrottledRequest request = new ThrottledRequest<JSONObject>() {
            @Override
            public void callback(String url, JSONObject rawJsonData, AjaxStatus errDetail) {
                AccountModel.this.callback(url, rawJsonData, delegate);

                if (responStatus.code == 0) {
                    delegate.net4AccountfillPwdSuccess();
                }
            }
        };
        Map map = new HashMap();
        // Only the new password is sent, under the key password, with no old password, unlike
        // changePwd.
        map.put("password", pwd);

        ((ThrottledRequest) ((ThrottledRequest) ((ThrottledRequest) request.url("index/update_mobile_or_pwd_password")).type(JSONObject.class)).params(map)).method(1);
        aq.execute(request);
    }

    /**
     * 修改密码
     */
    public void changePwd(String old, String pwd, final IAccountModelDelegate delegate) {
        ThrottledRequest request = new ThrottledRequest<JSONObject>() {
            @Override
            public void callback(String url, JSONObject rawJsonData, AjaxStatus errDetail) {
                AccountModel.this.callback(url, rawJsonData, delegate);

                if (responStatus.code == 0) {
                    // Reports success through the same delegate method as initPwd, so a delegate
                    // cannot tell from the callback which of the two requests finished.
                    delegate.net4AccountfillPwdSuccess();
                }

            }
        };

        Map map = new HashMap();
        // Old and new passwords go under old_password and new_password to a different endpoint
        // from the one initPwd uses.
        map.put("old_password", old);
        map.put("new_password", pwd);
        ((ThrottledRequest) ((ThrottledRequest) ((ThrottledRequest) request.url("me/update_pwd")).type(JSONObject.class)).params(map)).method(1);
        aq.execute(request);
    }

}
