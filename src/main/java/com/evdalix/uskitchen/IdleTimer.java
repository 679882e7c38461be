/*
 * Finishes an activity 300 seconds after the last restart. Each restart cancels the pending
 * timeout and schedules a fresh one on a single daemon thread, and stop ends the timer for good.
 */
package com.evdalix.uskitchen;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class IdleTimer
{

    public IdleTimer(Activity activity)
    {
        executor = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory((byte)0));
        timeoutFuture = null;
        this.activity = activity;
        // The countdown starts as soon as the timer is built.
        restart();
    }

    private void cancelTimeout()
    {
        if(timeoutFuture != null)
        {
            // Passing true interrupts the finish task if it has already started running.
            timeoutFuture.cancel(true);
            timeoutFuture = null;
        }
    }

    public final void restart()
    {
        cancelTimeout();
        // 0x12c is 300, so the activity finishes five minutes after the most recent restart.
        timeoutFuture = executor.schedule(new FinishActivityListener(activity), 0x12cL, TimeUnit.SECONDS);
    }

    public final void stop()
    {
        cancelTimeout();
        // After shutdown the executor rejects new tasks, so restart must not be called after stop.
        executor.shutdown();
    }

    private final Activity activity;
    private final ScheduledExecutorService executor;
    private ScheduledFuture timeoutFuture;
}
