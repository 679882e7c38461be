package com.quabetix.mikephilchart.components;

import com.quabetix.mikephilchart.c.l;

/**
 * A y axis under its readable name.
 */
public class YAxis extends l {
}
