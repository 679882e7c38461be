package com.quabetix.mikephilchart.components;

import android.graphics.Color;

/**
 * Base of both axes: the colour of the axis line and whether grid lines are drawn at the labels.
 */
public class AxisBase extends ComponentBase {

    protected int axisLineColor = Color.GRAY;

    protected boolean drawGridLines = true;

    /** Colour of the axis line. */
    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    /** Draws (true) or hides (false) a grid line at each label. */
    public void setDrawGridLines(boolean draw) {
        this.drawGridLines = draw;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public boolean isDrawGridLines() {
        return drawGridLines;
    }
}
