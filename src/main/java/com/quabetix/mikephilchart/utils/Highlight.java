package com.quabetix.mikephilchart.utils;

import com.quabetix.mikephilchart.h.c;

/**
 * A selected point under its readable name.
 */
public class Highlight extends c {

    public Highlight(int xIndex, int dataSetIndex) {
        super(xIndex, dataSetIndex);
    }
}
