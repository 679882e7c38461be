package com.belraria.framework.net.http.request;

import com.androidquery.callback.AjaxCallback;
import com.belraria.framework.http.ajax.callback.AjaxStatus;

import org.json.JSONObject;

import java.util.Map;

/**
 * 请求对象: the fluent url/type/params/param/method of AQuery's AjaxCallback, with the result
 * handed to callback(url, JSONObject, status) on the main thread.
 */
public class HttpClient<T> extends AjaxCallback<T> {

  // The fluent setters again with this type, so raw subclasses keep chaining.
  @Override
  public HttpClient<T> url(String url) {
    super.url(url);
    return this;
  }

  @Override
  public HttpClient<T> type(Class<T> type) {
    super.type(type);
    return this;
  }

  @Override
  public HttpClient<T> params(Map<String, ?> params) {
    super.params(params);
    return this;
  }

  @Override
  public HttpClient<T> param(String name, Object value) {
    super.param(name, value);
    return this;
  }

  @Override
  public HttpClient<T> method(int method) {
    super.method(method);
    return this;
  }

  @Override
  public HttpClient<T> progress(Object progress) {
    super.progress(progress);
    return this;
  }

  @Override
  public void callback(String url, T object, com.androidquery.callback.AjaxStatus status) {
    // CallbackHelper calls back before the request ran, when AQuery has no status yet.
    callback(url, (Object) object, status == null ? new AjaxStatus() : new AjaxStatus(status.getCode(), status.getMessage()));
  }

  public void callback(String url, Object object, AjaxStatus status) {
    callback(url, object instanceof JSONObject ? (JSONObject) object : null, status);
  }

  public void callback(String url, JSONObject json, AjaxStatus status) {
  }
}
