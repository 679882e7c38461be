/*
 * Issues four sub-account requests to the server: list, fetch one, add and delete. Each method
 * builds a throttled request whose callback first hands the response and delegate to the inherited
 * callback. Only when the inherited responStatus.code is 0 does it then parse JSON from the
 * inherited dataJson with mGson into USER objects and call the matching delegate method. The list
 * call also keeps its results in zUserList, which is shared across calls.
 */
package com.quabetix.deyi.model.ZUserModel;

import com.belraria.framework.injection.ThrottledRequest;
import com.belraria.framework.core.model.HttpClient;
import com.belraria.framework.http.ajax.callback.AjaxStatus;
import com.quabetix.deyi.protocol.USER;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZUserModel extends HttpClient {

    /**
     * Reused across list calls: it is cleared and refilled on each successful response and handed
     * to the delegate as this same instance, so a later list call changes what the delegate
     * already holds.
     */
    public ArrayList zUserList = new ArrayList();

    /**
     * 我的子账户列表
     */
    public void getZUserList(final IZUserModelDelegate delegate) {
        ThrottledRequest request = new ThrottledRequest<JSONObject>() {
            @Override
            public void callback(String url, JSONObject rawJsonData, AjaxStatus errDetail) {
                ZUserModel.this.callback(url, rawJsonData, delegate);

                // On a nonzero code no delegate success method runs here.
                if (responStatus.code == 0) {
                    // Clearing before filling means a response with two entries leaves exactly two
                    // users, not the previous ones plus two.
                    ZUserModel.this.zUserList.clear();
                    JSONArray array = dataJson.optJSONArray("z_user");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jb = array.optJSONObject(i);
                        USER user = mGson.fromJson(jb.toString(), USER.class);
                        zUserList.add(user);
                    }
                    delegate.net4getZUserListSuccess(ZUserModel.this.zUserList);
                }

            }
        };

        ((ThrottledRequest) ((ThrottledRequest) request.url("me/get_z_user_list")).type(JSONObject.class)).method(0);
        aq.execute(request);
    }

    /**
     * 查看详细资料
     */
    public void getOneZUser(int uid, final IZUserModelDelegate delegate) {
        ThrottledRequest request = new ThrottledRequest<JSONObject>() {
            @Override
            public void callback(String url, JSONObject rawJsonData, AjaxStatus errDetail) {
                ZUserModel.this.callback(url, rawJsonData, delegate);

                if (responStatus.code == 0) {
                    JSONObject object = dataJson.optJSONObject("z_user");
                    USER user = mGson.fromJson(object.toString(), USER.class);

                    delegate.net4getOneUZserSuccess(user);
                }

            }
        };
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The id is sent as an Integer under the key uid.
        params.put("uid", uid);
        ((ThrottledRequest) ((ThrottledRequest) ((ThrottledRequest) request.url("me/get_z_user")).type(JSONObject.class)).params(params)).method(1);
        aq.execute(request);
    }

    /**
     * 新增子账户
     */
    public void addZUser(HashMap params, final IZUserModelDelegate delegate) {
        // The caller-built params map is sent unchanged, and the reply's z_user object is parsed
        // as the added user.
        ThrottledRequest request = new ThrottledRequest<JSONObject>() {
            @Override
            public void callback(String url, JSONObject rawJsonData, AjaxStatus errDetail) {
                ZUserModel.this.callback(url, rawJsonData, delegate);

                if (responStatus.code == 0) {
                    JSONObject object = dataJson.optJSONObject("z_user");
                    USER user = mGson.fromJson(object.toString(), USER.class);

                    delegate.net4addZUsserSuccess(user);
                }

            }
        };
        ((ThrottledRequest) ((ThrottledRequest) ((ThrottledRequest) request.url("me/add_z_user")).type(JSONObject.class)).params(params)).method(1);
        aq.execute(request);
    }

    /**
     * 删除子账户
     */
    public void deleteZUser(int uid, final IZUserModelDelegate delegate) {
        ThrottledRequest request = new ThrottledRequest<JSONObject>() {
            @Override
            public void callback(String url, JSONObject rawJsonData, AjaxStatus errDetail) {
                ZUserModel.this.callback(url, rawJsonData, delegate);

                if (responStatus.code == 0) {
                    // Unlike the other calls, this parses the whole data object, not a z_user
                    // field, as the USER returned to the delegate.
                    USER user = mGson.fromJson(dataJson.toString(), USER.class);
                    delegate.net4deleteZUserSuccess(user);
                }

            }
        };

        HashMap params = new HashMap();
        params.put("uid", uid);

        ((ThrottledRequest) ((ThrottledRequest) ((ThrottledRequest) request.url("me/delete_z_uid")).type(JSONObject.class)).params(params)).method(1);
        aq.execute(request);
    }
}
