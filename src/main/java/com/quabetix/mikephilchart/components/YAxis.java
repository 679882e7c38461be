package com.quabetix.mikephilchart.components;


/**
 * A y axis (left or right): evenly spaced value labels over the range of the data.
 */
public class YAxis extends AxisBase {
}
