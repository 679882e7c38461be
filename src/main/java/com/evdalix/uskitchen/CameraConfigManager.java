/*
 * Chooses a camera preview size close to the screen's size and applies it with the display rotated
 * for portrait. initFromCameraParameters must run before setDesiredCameraParameters or
 * getCameraResolution, because cameraResolution stays null until it has run.
 */
package com.evdalix.uskitchen;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * 读取屏幕与摄像头预览分辨率，并设置预览参数
 */
final class CameraConfigManager
{
    private final Context context;
    private Point screenResolution;
    private Point cameraResolution;

    CameraConfigManager(Context context)
    {
        this.context = context;
    }

    final void initFromCameraParameters(Camera camera)
    {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
        // 预览是横向的：按屏幕的长边对短边选最接近的预览尺寸
        Point screenLandscape = new Point(Math.max(screenResolution.x, screenResolution.y),
                Math.min(screenResolution.x, screenResolution.y));
        // Example: a 1080x1920 portrait screen is compared as 1920x1080.
        cameraResolution = findBestPreviewSize(camera.getParameters(), screenLandscape);
    }

    final void setDesiredCameraParameters(Camera camera)
    {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        camera.setParameters(parameters);
        // 竖屏显示
        camera.setDisplayOrientation(90);
    }

    final Point getCameraResolution()
    {
        return cameraResolution;
    }

    private static Point findBestPreviewSize(Camera.Parameters parameters, Point screen)
    {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size current = parameters.getPreviewSize();
        // Fallback is the current preview size, or the screen size if there is none; it is
        // returned unchanged when the supported list is null or empty.
        Point best = current == null ? new Point(screen.x, screen.y) : new Point(current.width, current.height);
        if (sizes == null)
            return best;
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes)
        {
            // Sum of the width and height gaps: against a 1920x1080 screen, 1280x720 scores
            // 640+360=1000 and 1920x1080 scores 0, so the latter wins.
            long diff = Math.abs(size.width - screen.x) + Math.abs(size.height - screen.y);
            // The strict less-than keeps the first of several equally close sizes.
            if (diff < bestDiff)
            {
                bestDiff = diff;
                best = new Point(size.width, size.height);
            }
        }
        return best;
    }
}
