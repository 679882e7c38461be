package com.quabetix.ble.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程执行: runs work handed over from Bluetooth and network threads on the main thread.
 */
public final class TaskRunner {

    private TaskRunner() {
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
