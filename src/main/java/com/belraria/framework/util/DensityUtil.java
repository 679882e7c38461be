package com.belraria.framework.util;

import android.content.Context;

/**
 * 屏幕密度换算: dp to pixels on the context's display.
 */
public final class DensityUtil {

  private DensityUtil() {
  }

  public static int dip2px(Context context, float dp) {
    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
  }

  public static int dpToPx(Context context, float dp) {
    return dip2px(context, dp);
  }
}
