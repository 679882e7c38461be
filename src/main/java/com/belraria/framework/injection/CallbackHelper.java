/*
 * Answers a request without network traffic by passing its URL, its status and an empty JSONObject
 * to its callback; the request must be a ThrottledRequest or the cast throws.
 */
package com.belraria.framework.injection;

import com.belraria.framework.net.http.request.HttpClient;

import org.json.JSONObject;

public class CallbackHelper {

  public static void invokeCallback(HttpClient request) {
    JSONObject object = new JSONObject();

    ((ThrottledRequest) request).callback(request.getUrl(),object, request.getStatus());

  }
}
