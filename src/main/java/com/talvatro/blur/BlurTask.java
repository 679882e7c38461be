package com.talvatro.blur;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

/**
 * Blurs a screenshot of the activity's content view and hands the result to the listener on the
 * main thread.
 */
public class BlurTask extends AsyncTask<Void, Void, Bitmap> {

    private Bitmap sourceBitmap;

    private int radius;

    private Activity activity;

    private boolean useRenderScript;

    private BlurState state = BlurState.READY;

    private final BlurFinishedListener listener;

    /**
     * Creates a new instance of {@link BlurTask}.
     *
     * @param activity        The current activity.
     * @param radius           The blur radius; values below 1 are raised to 1.
     * @param listener         The listener will be notified once the blur job has been done.
     * @param useRenderScript if Android's renderscript should be used.
     */
    public BlurTask(Activity activity, int radius, BlurFinishedListener listener, boolean useRenderScript) {
        this.activity = activity;
        this.radius = radius < 1 ? 1 : radius;
        this.listener = listener;
        this.useRenderScript = useRenderScript;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return blurInBackground(params);
    }

    @Override
    protected void onPostExecute(Bitmap blurredBitmap) {
        finishBlur(blurredBitmap);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Only a READY task starts. The screenshot is taken here on the UI thread, and background
        // work uses only its copy.
        if (state.equals(BlurState.READY)) {
            state = BlurState.EXECUTING;

            // Take a screenshot from the whole activity.

            View rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            Bitmap screenShot = BlurUtils.captureView(rootView);
            // If capture fails, sourceBitmap stays null and the listener receives null.
            if (screenShot != null) {
                sourceBitmap = BlurUtils.copyBitmap(screenShot);
            }
        } else {
            // Cancel the task if a blurring task is still in progress.
            cancel(true);
        }
    }


    protected Bitmap blurInBackground(Void... params) {
        // Yields null unless executing with a screenshot available.
        return state.equals(BlurState.EXECUTING) && sourceBitmap != null ? BlurEngine.blur(activity, sourceBitmap,
                radius, useRenderScript) : null;
    }


    protected void finishBlur(Bitmap blurredBitmap) {
        super.onPostExecute(blurredBitmap);

        // Drops the activity reference so the finished task no longer holds it.
        activity = null;
        if (listener != null) {
            listener.onBlurFinished(blurredBitmap);
        } else {
            // Thrown on the main thread before state is reset, so the state remains EXECUTING.
            throw new IllegalStateException("You must assign a valid BlurFinishedListener first!");
        }

        state = BlurState.READY;
    }

}
