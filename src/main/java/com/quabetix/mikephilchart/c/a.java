package com.quabetix.mikephilchart.c;

import android.graphics.Color;

/**
 * Base of both axes: the colour of the axis line and whether grid lines are drawn at the labels.
 */
public class a extends b {

    protected int axisLineColor = Color.GRAY;

    protected boolean drawGridLines = true;

    /** Colour of the axis line. */
    public void a(int color) {
        this.axisLineColor = color;
    }

    /** Draws (true) or hides (false) a grid line at each label. */
    public void b(boolean draw) {
        this.drawGridLines = draw;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public boolean isDrawGridLines() {
        return drawGridLines;
    }
}
