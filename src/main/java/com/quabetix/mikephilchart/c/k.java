package com.quabetix.mikephilchart.c;

/**
 * Where the x axis labels go.
 */
public enum k {
    TOP, BOTTOM
}
