package com.quabetix.mikephilchart.listener;

import com.quabetix.mikephilchart.data.Entry;
import com.quabetix.mikephilchart.utils.Highlight;

/**
 * The chart's value listener f.c under readable names: a tap that selects a point (as an Entry)
 * or selects nothing.
 */
public interface OnChartValueSelectedListener extends com.quabetix.mikephilchart.f.c {

    void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight);

    void onNothingSelected();

    @Override
    default void a(Entry entry, int dataSetIndex, com.quabetix.mikephilchart.h.c highlight) {
        onValueSelected(entry instanceof Entry ? (Entry) entry : new Entry(entry.getVal(), entry.getXIndex()), dataSetIndex, (Highlight) highlight);
    }

    @Override
    default void f() {
        onNothingSelected();
    }
}
