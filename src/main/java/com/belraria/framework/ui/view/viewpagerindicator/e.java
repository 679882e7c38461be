package com.belraria.framework.ui.view.viewpagerindicator;

/**
 * Pager adapter that gives the indicator one icon per page (0: no icon for that page).
 */
public interface e {
    int a(int index);
}
