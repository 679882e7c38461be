package com.belraria.framework.net.http;

import android.app.Dialog;
import android.content.Context;

import com.androidquery.AQuery;
import com.belraria.framework.net.http.request.HttpClient;

/**
 * 网络请求执行器: sends a request asynchronously through AQuery and calls it back on the main
 * thread. Every call form goes through execute(), which ApiManager overrides to add the base url.
 */
public class NetworkManager extends RequestResult {

  private final AQuery aQuery;
  private Dialog       dialog;

  public NetworkManager(Context context) {
    aQuery = new AQuery(context);
  }

  public RequestResult execute(HttpClient request) {
    if (dialog != null) {
      request.progress(dialog);
      dialog = null;
    }
    aQuery.ajax(request);
    return this;
  }

  public RequestResult ajax(HttpClient request) {
    return execute(request);
  }

  /**
   * Shows the dialog while the next request runs.
   */
  public NetworkManager progress(Dialog dialog) {
    this.dialog = dialog;
    return this;
  }
}
