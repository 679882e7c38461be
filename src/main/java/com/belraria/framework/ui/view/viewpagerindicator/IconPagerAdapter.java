package com.belraria.framework.ui.view.viewpagerindicator;

/**
 * Pager adapter that gives the indicator one icon per page.
 */
public interface IconPagerAdapter {
    int getIconResId(int index);

    int getCount();
}
