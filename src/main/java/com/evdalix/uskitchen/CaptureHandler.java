/*
 * Runs on the UI thread and drives the scan loop together with DecodeThread. The constructor
 * starts the decode thread and the preview, then asks for the first frame. Decode results come
 * back as decode_succeeded or decode_failed messages. The DecodeState field decides whether more
 * frames and focus rounds are requested. quitSynchronously stops the preview, ends the decode
 * looper, waits for the thread and drops any queued messages.
 */
package com.evdalix.uskitchen;

import android.os.Handler;
import android.os.Message;

public final class CaptureHandler extends Handler
{

    DecodeThread decodeThread=null;
    CaptureActivity activity=null;
    private DecodeState state;

    public CaptureHandler(CaptureActivity activity)
    {
        this.activity = activity;
        decodeThread = new DecodeThread(activity);
        decodeThread.start();
        // Starting from SUCCESS lets restartPreviewAndDecode pass its check and move to PREVIEW.
        state = DecodeState.SUCCESS;
        CameraManager.getInstance().startPreview();
        restartPreviewAndDecode();
    }

    public final void quitSynchronously() {
        state = DecodeState.DONE;
        CameraManager.getInstance().stopPreview();
        // awaitHandler blocks until the decode thread has built its handler.
        decodeThread.awaitHandler().getLooper().quit();
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            // The interrupt flag is set again so that callers can still see it.
            Thread.currentThread().interrupt();
        }
        // Queued result and focus messages are removed so that none is handled after quitting.
        removeMessages(MResource.getId("decode_succeeded"));
        removeMessages(MResource.getId("decode_failed"));
        removeMessages(MResource.getId("decode"));
        removeMessages(MResource.getId("auto_focus"));
    }

    public final void restartPreviewAndDecode(){
        // A restart is accepted only after a success, so frames are not requested twice while
        // PREVIEW or after DONE.
        if (state == DecodeState.SUCCESS){
            state = DecodeState.PREVIEW;
            CameraManager.getInstance().requestPreviewFrame(decodeThread.awaitHandler(), MResource.getId("decode"));
            CameraManager.getInstance().requestAutoFocus(this, MResource.getId("auto_focus"));
        }
    }


    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == MResource.getId("auto_focus")){
            // Autofocus keeps cycling only while PREVIEW; once a success or quit changes the
            // state, the cycle stops.
            if (state == DecodeState.PREVIEW){
                CameraManager.getInstance().requestAutoFocus(this, MResource.getId("auto_focus"));
            }
        } else if (msg.what == MResource.getId("restart_preview")){
            restartPreviewAndDecode();
        } else if (msg.what == MResource.getId("decode_succeeded")){
            state = DecodeState.SUCCESS;
            // After a success, a restart_preview message is needed to scan again.
            activity.handleResult((String)msg.obj);
        } else if (msg.what == MResource.getId("decode_failed")){
            // A failed frame leads straight to a request for the next frame.
            state = DecodeState.PREVIEW;
            CameraManager.getInstance().requestPreviewFrame(decodeThread.awaitHandler(), MResource.getId("decode"));
        }
    }
}
