package com.quabetix.deyi.util.log;

import android.util.Log;

/**
 * 日志: hands on to android.util.Log.
 */
public final class AppLog {

    private AppLog() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
