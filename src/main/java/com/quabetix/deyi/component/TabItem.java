/*
 * Holder of tab state tied to one NavigationBar. Title and subtitle start as empty strings rather
 * than null.
 */
package com.quabetix.deyi.component;

public class TabItem {
    final NavigationBar navigationBar;
    public int selectedIndex;
    public int tabCount;
    public int tabWidth;
    public int tabHeight;
    public String titleText;
    public String subtitleText;

    public TabItem(NavigationBar navigationBar) {
        this.navigationBar = navigationBar;
        this.titleText = "";
        this.subtitleText = "";
    }
}
