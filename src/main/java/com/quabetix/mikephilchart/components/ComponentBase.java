package com.quabetix.mikephilchart.components;

import android.graphics.Color;

/**
 * Base of the chart parts (axes, legend): shown or not, and the colour of their text.
 */
public class ComponentBase {

    protected boolean enabled = true;

    protected int textColor = Color.BLACK;

    /** Shows or hides the part. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Colour of the part's text. */
    public void setTextColor(int color) {
        this.textColor = color;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getTextColor() {
        return textColor;
    }
}
