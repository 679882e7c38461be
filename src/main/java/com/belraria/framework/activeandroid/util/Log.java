package com.belraria.framework.activeandroid.util;

/**
 * 日志: hands on to android.util.Log.
 */
public final class Log {

  private Log() {
  }

  public static int d(String tag, String msg) {
    return android.util.Log.d(tag, msg);
  }

  public static int i(String tag, String msg) {
    return android.util.Log.i(tag, msg);
  }
}
