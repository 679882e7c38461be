package com.quabetix.mikephilchart.f;

import com.quabetix.mikephilchart.data.Entry;

/**
 * Told when a tap on the chart selects a point (a) or selects nothing (f).
 */
public interface c {

    void a(Entry entry, int dataSetIndex, com.quabetix.mikephilchart.h.c highlight);

    void f();
}
