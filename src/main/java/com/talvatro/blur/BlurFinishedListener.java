package com.talvatro.blur;

import android.graphics.Bitmap;

/**
 * Provides a callback that is invoked when a {@link BlurTask} has completed.
 */
public interface BlurFinishedListener {

    /**
     * Gets invoked when a task associated with this listener has been blurred.
     *
     * @param blurredBitmap The blurred bitmap, null if the initial checks failed.
     */
    void onBlurFinished(Bitmap blurredBitmap);

}
