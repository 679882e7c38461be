package com.quabetix.mikephilchart.f;

import com.quabetix.mikephilchart.d.h;

/**
 * Told when a tap on the chart selects a point (a) or selects nothing (f).
 */
public interface c {

    void a(h entry, int dataSetIndex, com.quabetix.mikephilchart.h.c highlight);

    void f();
}
