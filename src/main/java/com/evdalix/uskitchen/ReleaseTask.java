package com.evdalix.uskitchen;

/**
 * Stops the stir-fry cooker's status polling and closes its link when the screen goes away.
 */
final class ReleaseTask extends Thread {
    final SauterActivity activity;

    ReleaseTask(SauterActivity sauterActivity) {
        activity = sauterActivity;
    }

    @Override
    public final void run() {
        activity.device.stopOnlineCheck();
    }
}
