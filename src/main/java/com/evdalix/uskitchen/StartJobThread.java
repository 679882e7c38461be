/*
 * Sends one cook job to the activity's device on a separate thread.
 */
package com.evdalix.uskitchen;

final class StartJobThread extends Thread {

    StartJobThread(OvenFunctionActivity activity, CookJob job) {
        this.activity = activity;
        this.job = job;
    }

    public void run() {
        this.activity.device.startJob(this.job);
    }

    final OvenFunctionActivity activity;
    private final CookJob job;
}
