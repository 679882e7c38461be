package com.quabetix.mikephilchart.components;


/**
 * The x axis: one label per x value of the data.
 */
public class XAxis extends AxisBase {

    protected XAxisPosition position = XAxisPosition.TOP;

    /** Places the labels above or under the chart. */
    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
