/*
 * Background thread that owns a Looper and a DecodeHandler. awaitHandler blocks callers until run
 * has created the handler, and run signals this through a one-count latch.
 */
package com.evdalix.uskitchen;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

final class DecodeThread extends Thread
{
    private Handler handler;
    CaptureActivity activity=null;
    private final CountDownLatch handlerReady;

    DecodeThread(CaptureActivity captureActivity)
    {
        activity = captureActivity;
        handlerReady = new CountDownLatch(1);
    }

    final Handler awaitHandler()
    {
        try
        {
            handlerReady.await();
        }catch (InterruptedException e) {}
        return handler;
    }

    @Override
    public final void run()
    {
        Looper.prepare();
        handler = new DecodeHandler(activity);
        handlerReady.countDown();
        Looper.loop();
    }
}
