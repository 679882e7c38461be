package com.quabetix.scale.icomweight.protocol;

import android.util.Log;

/**
 * Debug log of the scale protocol classes.
 */
public class DeviceLogger {

    public static void log(Class tag, String msg) {
        log(tag.getSimpleName(), msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
