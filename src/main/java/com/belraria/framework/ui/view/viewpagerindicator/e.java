package com.belraria.framework.ui.view.viewpagerindicator;

/**
 * IconPagerAdapter under its short name: a(index) is the page's icon (0: no icon for that page).
 */
public interface e extends IconPagerAdapter {
    int a(int index);

    @Override
    default int getIconResId(int index) {
        return a(index);
    }
}
