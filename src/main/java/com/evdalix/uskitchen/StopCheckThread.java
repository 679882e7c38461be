/*
 * Stops the device's online checks on a separate thread.
 */
package com.evdalix.uskitchen;

final class StopCheckThread extends Thread {
    final OvenFunctionActivity activity;

    StopCheckThread(OvenFunctionActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.device.stopOnlineCheck();
    }
}
