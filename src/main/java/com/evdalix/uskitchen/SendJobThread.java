/*
 * Sends one prepared CookJob to the pressure cooker activity's device on a background thread, so
 * the caller does not wait on the call.
 */
package com.evdalix.uskitchen;

final class SendJobThread extends Thread {
	
    final PressureCookerLingfengActivity activity;
    
    private final CookJob job;
    
    SendJobThread(PressureCookerLingfengActivity pcLingfengActivity, CookJob CookJob) {
        this.activity = pcLingfengActivity;
        this.job = CookJob;
    }

    public final void run() {
      activity.device.startJob(this.job);
    }
}
