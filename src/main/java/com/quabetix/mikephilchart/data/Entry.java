package com.quabetix.mikephilchart.data;

import com.quabetix.mikephilchart.d.h;

/**
 * A point of a line under its readable name.
 */
public class Entry extends h {

    public Entry(float val, int xIndex) {
        super(val, xIndex);
    }
}
