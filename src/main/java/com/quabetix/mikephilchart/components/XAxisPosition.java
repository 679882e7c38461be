package com.quabetix.mikephilchart.components;

import com.quabetix.mikephilchart.c.k;

/**
 * Readable names of the x axis positions.
 */
public final class XAxisPosition {

    public static final k TOP = k.TOP;

    public static final k BOTTOM = k.BOTTOM;

    private XAxisPosition() {
    }
}
