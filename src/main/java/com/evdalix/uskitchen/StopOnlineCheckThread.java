/*
 * Stops the device's online check off the calling thread, reading activity.device when the thread
 * runs.
 */
package com.evdalix.uskitchen;

final class StopOnlineCheckThread extends Thread {
    final HealthPotActivity activity;

    StopOnlineCheckThread(HealthPotActivity healthPotActivity) {
        super();
        activity = healthPotActivity;
    }

    @Override
    public final void run() {
        activity.device.stopOnlineCheck();
    }
}
