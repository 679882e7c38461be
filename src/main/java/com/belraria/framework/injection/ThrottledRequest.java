package com.belraria.framework.injection;

import android.os.Handler;

import com.belraria.framework.net.http.request.HttpClient;

/**
 * 请求记录: a request that also carries what the debug screens show of it (RequestTracker).
 */
public class ThrottledRequest<T> extends HttpClient<T> {

  public Handler mHandler;
  public String  startTime;
  public String  endTimeStamp;
  public String  message;
  public String  requset;
  public String  response;
  public String  netSize;

  /**
   * Runs on mHandler's thread when ThrottleTask fires: the request is done with, so the tracker
   * drops it.
   */
  public void performThrottling() {
    RequestTracker.finishRequest(this);
  }
}
