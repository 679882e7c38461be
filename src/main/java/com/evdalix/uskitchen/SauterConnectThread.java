/*
 * Runs the connection sequence for SauterActivity off the UI thread: link setup, callback
 * registration, connect and status checking, with no flag set afterward.
 */
package com.evdalix.uskitchen;

final class SauterConnectThread extends Thread {
	
    final SauterActivity activity;

    SauterConnectThread(SauterActivity sauterActivity) {
        this.activity = sauterActivity;
    }

    public final void run() {
    	DevicePairing.initUlink(activity);
      Device.setUlinkCallbackListener(activity);
      activity.device.connect();
      activity.device.startStatusCheck();
    }
}
