/*
 * Starts a cook job on the device off the calling thread; activity.device is read when the thread
 * runs, not when it is built.
 */
package com.evdalix.uskitchen;

final class JobStartThread extends Thread {
    final HealthPotActivity activity;
    private final CookJob cookJob;

    JobStartThread(HealthPotActivity healthPotActivity,
            CookJob healthCookJob) {
        super();
        activity = healthPotActivity;
        cookJob = healthCookJob;
    }

    @Override
    public final void run() {
        final Device localBackend = activity.device;
        localBackend.startJob(cookJob);
    }
}
