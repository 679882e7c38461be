/*
 * Stops the pressure cooker activity device's online check on a background thread rather than the
 * caller's.
 */
package com.evdalix.uskitchen;

final class StopDeviceThread extends Thread {
	
    final PressureCookerLingfengActivity activity;

    StopDeviceThread(PressureCookerLingfengActivity pcLingfengActivity) {
        this.activity = pcLingfengActivity;
    }

    public final void run() {
      activity.device.stopOnlineCheck();
    }
}
