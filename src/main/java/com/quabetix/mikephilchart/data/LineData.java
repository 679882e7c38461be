package com.quabetix.mikephilchart.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of a line chart: the x labels and the lines drawn over them.
 */
public class LineData {

    private List<String> xVals = new ArrayList<String>();

    private List<LineDataSet> dataSets = new ArrayList<LineDataSet>();

    public LineData(List<String> xVals, List<? extends LineDataSet> dataSets) {
        if (xVals != null)
            this.xVals.addAll(xVals);
        if (dataSets != null)
            this.dataSets.addAll(dataSets);
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }
}
