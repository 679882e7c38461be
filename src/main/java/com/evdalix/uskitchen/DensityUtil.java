/*
 * Scales a value by the display's scaledDensity and adds 0.5, so 10 at scale 2 gives 20.5.
 */
package com.evdalix.uskitchen;

import android.content.Context;

final class DensityUtil {
    /**
     * 按 scaledDensity 将数值转换为 px
     */
    static float dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (dp * scale + 0.5f);
    }
}
