/*
 * Declares two callbacks keyed by URL: one takes a string id and an int error code, the other a
 * JSONObject.
 */
package com.belraria.framework.injection;

import org.json.JSONObject;

public interface ResponseCallback {

  public abstract void onTextResponse(String url, String clientId, int errorCode);
  
  public abstract void onJsonResponse(String url, JSONObject json);
}
