/*
 * Connects the activity's device on a separate thread. It initializes the link and registers the
 * activity for callbacks before connecting, so connection events reach the activity, then starts
 * the status checks.
 */
package com.evdalix.uskitchen;

final class OvenConnectThread extends Thread {
    final OvenFunctionActivity activity;

    OvenConnectThread(OvenFunctionActivity activity) {
        this.activity = activity;
    }

    public void run() {
        DevicePairing.initUlink(this.activity);
        Device.setUlinkCallbackListener(this.activity);
        this.activity.device.connect();
        this.activity.device.startStatusCheck();
    }
}
