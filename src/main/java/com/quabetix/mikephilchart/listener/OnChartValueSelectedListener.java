package com.quabetix.mikephilchart.listener;

import com.quabetix.mikephilchart.data.Entry;
import com.quabetix.mikephilchart.utils.Highlight;

/**
 * Told when a tap on the chart selects a point or selects nothing (readable names).
 */
public interface OnChartValueSelectedListener {

    void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight);

    void onNothingSelected();
}
