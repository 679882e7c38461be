package com.quabetix.mikephilchart.data;

import android.graphics.Color;


import java.util.ArrayList;
import java.util.List;

/**
 * One line of a chart: its points, its label in the legend and how it is drawn.
 */
public class LineDataSet {

    private List<Entry> entries = new ArrayList<Entry>();

    private String label;

    private int color = Color.rgb(140, 234, 255);

    private int circleColor = Color.rgb(140, 234, 255);

    private int highlightColor = Color.rgb(255, 187, 115);

    private float lineWidth = 1f;

    private float circleSize = 3f;

    public LineDataSet(List<? extends Entry> entries, String label) {
        if (entries != null)
            this.entries.addAll(entries);
        this.label = label;
    }

    /** Circle radius in dp. */
    public void setCircleSize(float size) {
        this.circleSize = size;
    }

    /** Line width in dp. */
    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    /** Colour of the line and of its box in the legend. */
    public void setColor(int color) {
        this.color = color;
    }

    /** Colour of the circles at the points. */
    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    /** Colour of the highlight lines through a selected point. */
    public void setHighlightColor(int color) {
        this.highlightColor = color;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    /** The point at the given x index, or null. */
    public Entry getEntryForXIndex(int xIndex) {
        for (Entry e : entries) {
            if (e.getXIndex() == xIndex)
                return e;
        }
        return null;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public float getCircleSize() {
        return circleSize;
    }
}
