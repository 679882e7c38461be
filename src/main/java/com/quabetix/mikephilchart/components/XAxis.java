package com.quabetix.mikephilchart.components;

import com.quabetix.mikephilchart.c.j;
import com.quabetix.mikephilchart.c.k;

/**
 * The x axis under its readable name.
 */
public class XAxis extends j {

    public void setPosition(k position) {
        a(position);
    }
}
