package com.quabetix.mikephilchart.d;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of a line chart: the x labels and the lines drawn over them.
 */
public class i {

    private List<String> xVals = new ArrayList<String>();

    private List<j> dataSets = new ArrayList<j>();

    public i(List<String> xVals, List<? extends j> dataSets) {
        if (xVals != null)
            this.xVals.addAll(xVals);
        if (dataSets != null)
            this.dataSets.addAll(dataSets);
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<j> getDataSets() {
        return dataSets;
    }
}
