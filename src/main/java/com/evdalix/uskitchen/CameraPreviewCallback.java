/*
 * Forwards a camera preview frame to the handler set by setHandler, with the camera resolution's x
 * and y as the message's two int arguments. It then forgets the handler, so each setHandler call
 * yields at most one message. When oneShot is false, it also removes itself from the camera on the
 * first frame.
 */
package com.evdalix.uskitchen;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;

final class CameraPreviewCallback implements Camera.PreviewCallback {
    private static final String TAG = CameraPreviewCallback.class.getSimpleName();

    private final CameraConfigManager configManager;
    private final boolean oneShot;
    private Handler handler;
    private int what;

    CameraPreviewCallback(CameraConfigManager configManager, boolean z) {
        this.configManager = configManager;
        this.oneShot = z;
    }

    final void setHandler(Handler handler2, int i) {
        this.handler = handler2;
        this.what = i;
    }

    public final void onPreviewFrame(byte[] bArr, Camera camera) {
        Point point = this.configManager.getCameraResolution();
        if (!this.oneShot) {
            camera.setPreviewCallback(null);
        }
        if (this.handler != null) {
            this.handler.obtainMessage(this.what, point.x, point.y, bArr).sendToTarget();
            // With the handler cleared, later frames only log until setHandler is called again.
            this.handler = null;
            return;
        }
        Log.d(TAG, "Got preview callback, but no handler for it");
    }
}
