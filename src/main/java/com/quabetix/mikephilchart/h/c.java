package com.quabetix.mikephilchart.h;

/**
 * A selected point: the index of its line and its x index.
 */
public class c {

    private int dataSetIndex;

    private int xIndex;

    public c(int xIndex, int dataSetIndex) {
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
