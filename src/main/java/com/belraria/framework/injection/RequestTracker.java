/*
 * Records requests in two static collections, a stack of active requests and a log list.
 * pushRequest adds to both. finishRequest stamps the end time and removes the request from the log
 * only, so activeRequests keeps it.
 */
package com.belraria.framework.injection;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Stack;

/**
 * 用于记录请求的.记录正在被处理的和已经被处理的请求
 * 
 */
public class RequestTracker extends BaseManager {

  public static Stack           activeRequests = new Stack();
  public static ArrayList       requestLog     = new ArrayList();

  /**
   * Passes null up, so the inherited ApiManager is built with a null Context.
   */
  protected RequestTracker() {
    super(null);
  }

  public static void pushRequest(ThrottledRequest request) {
    activeRequests.push(request);
    requestLog.add(request);
  }

  public static void finishRequest(ThrottledRequest request) {
    long l = System.currentTimeMillis();
    // Pattern fields are month, day, hour (0–23), minute and second, each followed by a literal
    // character.
    SimpleDateFormat simpledateformat = new SimpleDateFormat(
        "MM\u6708dd\u65E5HH\u65F6mm\u5206ss\u79D2");
    request.endTimeStamp = simpledateformat.format(new Date(l));
    requestLog.remove(request);
  }
}
