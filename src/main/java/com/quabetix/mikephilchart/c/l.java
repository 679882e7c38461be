package com.quabetix.mikephilchart.c;

/**
 * A y axis (left or right): evenly spaced value labels over the range of the data.
 */
public class l extends AxisBase {
}
