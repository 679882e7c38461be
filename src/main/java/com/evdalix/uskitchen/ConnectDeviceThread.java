/*
 * Runs the device connection sequence off the UI thread: link setup, callback registration,
 * connect, then status checking, and finally sets the activity's flag.
 */
package com.evdalix.uskitchen;

final class ConnectDeviceThread extends Thread {
	
    final RicecookerActivity activity;

    ConnectDeviceThread(RicecookerActivity ricecookerActivity) {
        this.activity = ricecookerActivity;
    }

    public final void run() {
    	DevicePairing.initUlink(activity);
      Device.setUlinkCallbackListener(activity);
      activity.device.connect();
      activity.device.startStatusCheck();
      activity.flag = true;      
    }
}
