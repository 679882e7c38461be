package com.quabetix.mikephilchart.listener;

import com.quabetix.mikephilchart.data.Entry;
import com.quabetix.mikephilchart.utils.Highlight;

/**
 * The chart's value listener: a tap that selects a point (as an Entry) or selects nothing.
 */
public interface OnChartValueSelectedListener {

    void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight);

    void onNothingSelected();
}
