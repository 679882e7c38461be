/*
 * Process-wide static holders for the image caches, an ImageDownloader and a cached density
 * suffix. init must run first with a context, because getDensityName reads appContext and the
 * other getters return null until then.
 */
package com.evdalix.uskitchen;

import android.content.Context;

final class AppGlobals
{
    static ImageDownloader dataCache;
    private static Context appContext;
    private static float density = 0.0F;
    private static ImageCache imageCache = null;
    private static BitmapCache memoryCache = null;
    private static String densityName = null;
    private static int densityCode = 0;

    static ImageCache getImageCache(){
        return imageCache;
    }

    static void init(Context context){
        imageCache = new ImageCache(context);
        appContext = context;
        // One eighth of the maximum heap is passed to BitmapCache; a 64 MB heap gives 8388608.
        int maxMemory = ((int)Runtime.getRuntime().maxMemory()) / 8;
        memoryCache = new BitmapCache(maxMemory);
        dataCache = new ImageDownloader();
    }

    static BitmapCache getMemoryCache(){
        return memoryCache;
    }

    // Maps the screen density to a size suffix: s (<= 1.0), m (1.5), l (otherwise)
    static String getDensityName(){
        // The suffix is computed once and then reused; for example, density 2.0 gives "l" and 0.75
        // gives "s".
        if (null != densityName)
            return densityName;
        Context context = appContext;
        if (density == 0.0F)
            density = context.getResources().getDisplayMetrics().density;
        float f = density;
        if (f <= 1.0F)
            densityName = "s";
        else if (f == 1.5D)
            densityName = "m";
        else
            densityName = "l";
        return densityName;
    }
}
