package com.belraria.framework.injection;

import android.content.Context;

import com.belraria.framework.net.http.NetworkManager;
import com.belraria.framework.net.http.RequestResult;
import com.belraria.framework.net.http.request.HttpClient;

public class ApiManager extends NetworkManager {

  public ApiManager(Context context) {
    super(context);
  }

  /**
   * Always 1, so the mode-2 tracking and mode-3 callback branches below never run, and the base
   * URL comes from the setting shop.api.url (the fixed URL its default).
   */
  public static int getMode() {
    return 1;
  }

  /**
   * Plain concatenation: a url of "user/login" becomes getBaseUrl() + "user/login".
   */
  private static String buildUrl(String url) {
    return getBaseUrl() + url;
  }

  public static String getBaseUrl() {
    if (1 == getMode()) {
      // 设置 shop.api.url 指向别的服务器 (测试时是本机的替身服务器)
      return System.getProperty("shop.api.url", "http://www.store.example/index.php/api/");
    }

    return "http://www.store.example/index.php/api/";
  }

  @Override
  public RequestResult execute(HttpClient request) {
    return sendRequest(request);
  }

  public NetworkManager sendRequest(HttpClient request) {
    NetworkManager refrence = null;
    // In mode 3 no network call is made and null is returned.
    if (getMode() == 3) {
      CallbackHelper.invokeCallback(request);

    } else {

      // Rewrites the request's own url, so pass a relative path and send each request only once,
      // or the base is prefixed again.
      request.url(buildUrl(request.getUrl()));
      if (getMode() == 2)
        RequestTracker.pushRequest((ThrottledRequest) request);
      refrence = (ApiManager) super.execute(request);

    }
    return refrence;
  }
}
