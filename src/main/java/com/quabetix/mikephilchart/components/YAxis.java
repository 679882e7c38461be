package com.quabetix.mikephilchart.components;

import com.quabetix.mikephilchart.c.AxisBase;

/**
 * A y axis (left or right): evenly spaced value labels over the range of the data.
 */
public class YAxis extends AxisBase {
}
