/*
 * Makes the status bar translucent so content draws beneath it; before KitKat (API 19) the window
 * is left unchanged.
 */
package com.evdalix.uskitchen;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * 沉浸式状态栏
 */
final class ImmersiveHelper
{
    static void apply(Activity activity)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
