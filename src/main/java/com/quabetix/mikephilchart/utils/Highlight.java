package com.quabetix.mikephilchart.utils;

/**
 * A selected point: the index of its line and its x index.
 */
public class Highlight {

    private int dataSetIndex;

    private int xIndex;

    public Highlight(int xIndex, int dataSetIndex) {
        this.xIndex = xIndex;
        this.dataSetIndex = dataSetIndex;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    public int getXIndex() {
        return xIndex;
    }
}
