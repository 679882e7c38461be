package com.quabetix.mikephilchart.components;

/**
 * Legend of a chart: one coloured box and label per data set, under the chart.
 */
public class Legend extends ComponentBase {
}
