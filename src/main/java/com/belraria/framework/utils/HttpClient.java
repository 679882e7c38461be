package com.belraria.framework.utils;

import android.util.Log;

/**
 * 日志工具 (not HTTP, despite the name): hands on to android.util.Log.
 */
public final class HttpClient {

  private HttpClient() {
  }

  public static void log(String tag, String msg) {
    Log.d(tag, msg);
  }
}
