package com.quabetix.deyi.component;

/**
 * The navigation-bar listener as most screens implement it: the left (back) key is onTick.
 */
public interface AutoPlayCallback extends NavigationBarListener {
     default void onTick() {
     }

     default void onLeftClick() {
          onTick();
     }
}
