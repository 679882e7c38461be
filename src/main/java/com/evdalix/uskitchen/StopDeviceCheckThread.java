/*
 * Calls stopOnlineCheck on the rice cooker activity's device from a background thread instead of
 * the caller's.
 */
package com.evdalix.uskitchen;

final class StopDeviceCheckThread extends Thread {
	
    final RicecookerActivity activity;

    StopDeviceCheckThread(RicecookerActivity ricecookerActivity) {
        this.activity = ricecookerActivity;
    }

    public final void run() {
      activity.device.stopOnlineCheck();
    }
}
