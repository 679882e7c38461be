package com.quabetix.mikephilchart.components;

/**
 * Where the x axis labels go.
 */
public enum XAxisPosition {
    TOP, BOTTOM
}
