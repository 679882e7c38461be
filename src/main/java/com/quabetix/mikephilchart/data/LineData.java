package com.quabetix.mikephilchart.data;


import java.util.List;

/**
 * Line chart data under its readable name.
 */
public class LineData extends ChartData {

    public LineData(List<String> xVals, List<? extends LineDataSet> dataSets) {
        super(xVals, dataSets);
    }
}
