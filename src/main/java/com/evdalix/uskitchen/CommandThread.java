package com.evdalix.uskitchen;

/**
 * Sends one job to the stir-fry cooker off the UI thread.
 */
final class CommandThread extends Thread {
    final SauterActivity activity;
    private final CookJob job;

    CommandThread(SauterActivity sauterActivity, CookJob cookJob) {
        activity = sauterActivity;
        job = cookJob;
    }

    @Override
    public final void run() {
        activity.device.startJob(job);
    }
}
