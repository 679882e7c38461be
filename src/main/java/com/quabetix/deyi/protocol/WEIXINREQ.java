/*
 * Reads seven payment-request fields from the "info" object nested under "data" in a server reply.
 * If "info" is absent, every field stays null.
 */
package com.quabetix.deyi.protocol;

import com.belraria.framework.activeandroid.Model;

import java.io.Serializable;

import org.json.JSONObject;

public class WEIXINREQ extends Model implements Serializable {
    public String appId;
    public String nonceStr;
    public String packageValue;
    public String partnerId;
    public String prepayId;
    public String sign;
    public String timeStamp;

    public static WEIXINREQ formJson(JSONObject paramJSONObject) {
        WEIXINREQ localWEIXINREQ = new WEIXINREQ();
        JSONObject localJSONObject = paramJSONObject.optJSONObject("data").optJSONObject("info");
        if (localJSONObject != null) {
            localWEIXINREQ.sign = localJSONObject.optString("sign");
            localWEIXINREQ.timeStamp = localJSONObject.optString("timestamp");
            localWEIXINREQ.nonceStr = localJSONObject.optString("noncestr");
            localWEIXINREQ.prepayId = localJSONObject.optString("prepayid");
            // The JSON key "package" is a Java keyword, so its value goes into packageValue;
            // "timestamp", "noncestr" and the other lowercase keys likewise map onto camel-case
            // fields.
            localWEIXINREQ.packageValue = localJSONObject.optString("package");
            localWEIXINREQ.appId = localJSONObject.optString("appid");
            localWEIXINREQ.partnerId = localJSONObject.optString("partnerid");
        }
        return localWEIXINREQ;
    }
}
