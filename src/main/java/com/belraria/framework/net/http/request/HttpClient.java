package com.belraria.framework.net.http.request;

import com.androidquery.callback.AjaxCallback;
import com.belraria.framework.http.ajax.callback.AjaxStatus;

import org.json.JSONObject;

/**
 * 请求对象: the fluent url/type/params/param/method of AQuery's AjaxCallback, with the result
 * handed to callback(url, JSONObject, status) on the main thread.
 */
public class HttpClient<T> extends AjaxCallback<T> {

  @Override
  public void callback(String url, T object, com.androidquery.callback.AjaxStatus status) {
    callback(url, (Object) object, new AjaxStatus(status.getCode(), status.getMessage()));
  }

  public void callback(String url, Object object, AjaxStatus status) {
    callback(url, object instanceof JSONObject ? (JSONObject) object : null, status);
  }

  public void callback(String url, JSONObject json, AjaxStatus status) {
  }
}
