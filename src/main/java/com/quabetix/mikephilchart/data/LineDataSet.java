package com.quabetix.mikephilchart.data;


import java.util.List;

/**
 * A line under its readable name.
 */
public class LineDataSet extends DataSet {

    public LineDataSet(List<? extends Entry> entries, String label) {
        super(entries, label);
    }
}
