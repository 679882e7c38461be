/*
 * Singleton around the legacy android.hardware.Camera. The call order is init, openDriver with a
 * surface, startPreview, then repeated requestPreviewFrame and requestAutoFocus, then stopPreview
 * and closeDriver. Frame and focus requests pass a Handler and message code to the callbacks, and
 * they do so only while the camera is open and previewing. When one-shot preview is in use, each
 * frame has to be requested again.
 */
package com.evdalix.uskitchen;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager{
    static final int sdkVersion;

    static {
        int sdkInt;
        try
        {
            sdkInt = Build.VERSION.SDK_INT;
        }catch(NumberFormatException e){
            // If the SDK level cannot be read, 10000 is used, which counts as a new platform and
            // turns one-shot preview on.
            sdkInt = 10000;
        }
        sdkVersion = sdkInt;
    }

    private final CameraConfigManager configManager;
    private Camera camera;
    private static CameraManager instance;
    private boolean cameraInitialized;
    private boolean previewing;
    private final CameraPreviewCallback previewCallback;
    private final boolean useOneShotPreview;
    private final AutoFocusCallback autoFocusCallback;

    private CameraManager(Context context){
        configManager = new CameraConfigManager(context);
        // One-shot callbacks are used above SDK 3; for example, SDK 8 gives true and SDK 3 gives
        // false.
        useOneShotPreview = sdkVersion > 3;
        previewCallback = new CameraPreviewCallback(configManager, useOneShotPreview);
        autoFocusCallback = new AutoFocusCallback();
    }

    public static CameraManager getInstance(){
        return instance;
    }

    public static void init(Context context)
    {
        // Later calls keep the first instance and its context.
        if (instance == null)
            instance = new CameraManager(context);
    }

    public final void requestPreviewFrame(Handler handler, int what){
        if (camera != null && previewing)
        {
            previewCallback.setHandler(handler, what);
            if (useOneShotPreview)
                camera.setOneShotPreviewCallback(previewCallback);
            else
                camera.setPreviewCallback(previewCallback);
        }
    }

    public final void openDriver(SurfaceHolder holder)
            throws IOException{
        // openDriver does nothing if a camera is already open.
        if (camera == null){
            camera = Camera.open();
            if (camera == null)
            {
                // Camera.open returns null when the device has no back-facing camera.
                throw new IOException();
            }
            camera.setPreviewDisplay(holder);
            // Parameters are read from the camera only on the first open of this manager, but the
            // desired parameters are applied on every open.
            if (!cameraInitialized){
                cameraInitialized = true;
                configManager.initFromCameraParameters(camera);
            }
            configManager.setDesiredCameraParameters(camera);
            CameraStateHelper.onOpened();
        }
    }

    public final Point getCameraResolution(){
        return configManager.getCameraResolution();
    }

    public final void requestAutoFocus(Handler handler, int what){
        if (camera != null && previewing){
            autoFocusCallback.setHandler(handler, what);
            camera.autoFocus(autoFocusCallback);
        }
    }

    /**
     * 关闭摄像头
     */
    public final void closeDriver()
    {
        if (camera != null) {
            CameraStateHelper.onClosed();
            // The camera is released and nulled so that the next openDriver opens it again.
            camera.release();
            camera = null;
        }
    }

    /**
     * 开始预览
     */
    public final void startPreview(){
        if ((camera != null) && (!previewing)){
            camera.startPreview();
            previewing = true;
        }
    }

    /**
     * 停止预览
     */
    public final void stopPreview(){
        if (camera != null && previewing){
            // A continuous callback has to be cleared by hand; a one-shot callback is removed by
            // the camera after one frame.
            if (!useOneShotPreview){
                camera.setPreviewCallback(null);
            }
            camera.stopPreview();
            // Handlers are dropped, so later frame and focus requests must supply new ones.
            previewCallback.setHandler(null, 0);
            autoFocusCallback.setHandler(null, 0);
            previewing = false;
        }
    }
}
