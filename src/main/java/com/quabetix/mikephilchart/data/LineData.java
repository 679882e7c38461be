package com.quabetix.mikephilchart.data;

import com.quabetix.mikephilchart.d.i;

import java.util.List;

/**
 * Line chart data under its readable name.
 */
public class LineData extends i {

    public LineData(List<String> xVals, List<? extends LineDataSet> dataSets) {
        super(xVals, dataSets);
    }
}
