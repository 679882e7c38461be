/*
 * Posts a phone number to the login endpoint, reads the status field from the JSON reply, then
 * fetches the device list. Both results go into static fields of KitchenUtil, and the status is
 * also returned.
 */
package com.evdalix.uskitchen;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.message.BasicNameValuePair;

import com.common.net.http.ParamList;
import com.common.net.json.JsonObject;

final class LoginTask implements Callable {
    @Override
    public Object call() {
        try {
            Log.e("accountInput", phone);
            List nameValuePairs = ParamList.newList();
            nameValuePairs.add(new BasicNameValuePair("phone", phone));
            nameValuePairs.add(new BasicNameValuePair("key", "YOUR_API_KEY"));
            String requ = HttpPoster.post("/Home/Extra/login", nameValuePairs);
            // Any exception from posting, parsing or the device fetch lands in the catch, and
            // KitchenUtil.devs keeps its earlier value.
            JsonObject param = new JsonObject(requ);
            String result = param.getString("status");

            Log.e("1222", requ);
            new DeviceRegistry();
            // Devices are fetched only after the login reply has been parsed without error.
            KitchenUtil.devs = DeviceRegistry.fetchDevices();
            KitchenUtil.result = result;
        } catch (Exception e) {
            e.printStackTrace();
            KitchenUtil.result = "";
        }
        // After a failure this returns an empty status rather than one left from an earlier call.
        return KitchenUtil.result;
    }

    LoginTask(KitchenUtil util, Context ctx, String phone) {
        this.kitchenUtil = util;
        this.phone = phone;
        this.context = ctx;
    }

    final KitchenUtil kitchenUtil;
    private String phone;
    private Context context;
}
