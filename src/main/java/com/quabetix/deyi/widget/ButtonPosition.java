/*
 * Pairs a ProgressButton with the side and distance of its dot.
 */
package com.quabetix.deyi.widget;

class ButtonPosition {
    final ProgressButton button;
    Side side;
    float distance;
    public ButtonPosition(ProgressButton button) {
        this.button = button;
    }
}
