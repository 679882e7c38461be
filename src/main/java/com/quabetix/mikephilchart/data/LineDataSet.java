package com.quabetix.mikephilchart.data;

import com.quabetix.mikephilchart.d.j;

import java.util.List;

/**
 * A line under its readable name.
 */
public class LineDataSet extends j {

    public LineDataSet(List<? extends Entry> entries, String label) {
        super(entries, label);
    }
}
