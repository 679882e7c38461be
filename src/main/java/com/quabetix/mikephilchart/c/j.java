package com.quabetix.mikephilchart.c;

/**
 * The x axis: one label per x value of the data.
 */
public class j extends AxisBase {

    protected k position = k.TOP;

    /** Places the labels above or under the chart. */
    public void a(k position) {
        this.position = position;
    }

    public k getPosition() {
        return position;
    }
}
