package com.quabetix.deyi.util.helper;

import com.belraria.framework.ApplicationHolder;

/**
 * 颜色: a colour resource of the application as an ARGB value.
 */
public final class ColorResolver {

    private ColorResolver() {
    }

    @SuppressWarnings("deprecation")
    public static int getColor(int resId) {
        return ApplicationHolder.getApplication().getResources().getColor(resId);
    }
}
