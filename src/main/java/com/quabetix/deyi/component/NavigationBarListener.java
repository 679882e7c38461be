/*
 * Receives NavigationBar clicks: onLeftClick for the back button, and onRightClick for either
 * right view.
 */
package com.quabetix.deyi.component;

/**
 * 导航栏左右按键的回调 (NavigationBar.setNavigationBarListener).
 */
public interface NavigationBarListener {
    void onLeftClick();

    /** 没有右键的页面不必实现 */
    default void onRightClick() {
    }
}
