/*
 * Connects the activity's device off the calling thread: Ulink is set up first, the activity is
 * registered as status listener, then connect and status polling start in that order.
 */
package com.evdalix.uskitchen;

final class ConnectThread extends Thread {
    final HealthPotActivity activity;
    ConnectThread(HealthPotActivity healthPotActivity) {
        super();
        activity = healthPotActivity;
    }

    @Override
    public void run() {
        DevicePairing.initUlink(activity);
        Device.setUlinkCallbackListener(activity);
        activity.device.connect();
        activity.device.startStatusCheck();
    }
}
