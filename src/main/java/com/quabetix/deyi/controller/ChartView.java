/*
 * Popup holding a line chart with white axes, labels and legend, fed one series of integers per
 * call to setChartData. initChart configures the chart when the content view is built.
 * setChartData then replaces the whole data set and redraws. Tapping anywhere on the content
 * dismisses the popup through ChartClickListener.
 */
package com.quabetix.deyi.controller;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.quabetix.deyi.R;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.mikephilchart.components.XAxis;
import com.quabetix.mikephilchart.components.XAxisPosition;
import com.quabetix.mikephilchart.components.YAxis;
import com.quabetix.mikephilchart.charts.LineChart;
import com.quabetix.mikephilchart.data.LineData;
import com.quabetix.mikephilchart.data.LineDataSet;
import com.quabetix.mikephilchart.data.Entry;

import java.util.ArrayList;

public class ChartView extends BasePopupDialog implements AutoPlayCallback {

    private LineChart chart;

    public ChartView(Activity activity) {
        super(activity);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.popup_recommend_chart, null);

        v.setOnClickListener(new ChartClickListener(this));
        this.initChart(v);
        return v;
    }

    /**
     * Enables touch, drag, scale and pinch zoom. Highlighting is on, but its indicator is off.
     * Only the bottom X axis and the left Y axis are drawn; the right axis is disabled.
     */
    private void initChart(View v) {
        this.chart = (LineChart) v.findViewById(R.id.linechart);
        this.chart.setDrawGridBackground(false);
        this.chart.setBorderColor(Color.WHITE);
        this.chart.setDescription("");
        this.chart.setHighlightEnabled(true);
        this.chart.setTouchEnabled(true);
        this.chart.setDragEnabled(true);
        this.chart.setScaleEnabled(true);
        this.chart.setPinchZoom(true);
        this.chart.setHighlightIndicatorEnabled(false);

        XAxis xAxis = this.chart.getXAxis();
        xAxis.setPosition(XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setAxisLineColor(Color.WHITE);
        xAxis.setTextColor(Color.WHITE);


        YAxis leftAxis = this.chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setAxisLineColor(Color.WHITE);

        this.chart.getAxisRight().setEnabled(false);


        this.chart.getLegend().setTextColor(Color.WHITE);
        this.chart.invalidate();


    }

    /**
     * Each value's index becomes both its X label and its entry position. For values {120, 80},
     * the labels are "0" and "1", and the entries are 120 at 0 and 80 at 1. A null or empty array
     * yields an empty set, which still replaces any data shown before.
     */
    public void setChartData(int[] values) {

        ArrayList<String> xValue = new ArrayList<String>();
        ArrayList<Entry> yValue = new ArrayList<Entry>();

        if (values != null && values.length > 0) {
            for (int i = 0; i < values.length; i++) {
                xValue.add(i + "");
                yValue.add(new Entry(values[i], i));
            }
        }

        LineDataSet dataSet = new LineDataSet(yValue, "日喝水量");

        dataSet.setLineWidth(1.5f);
        dataSet.setCircleSize(4.0f);
        dataSet.setCircleColor(Color.parseColor("#30d1ff"));
        dataSet.setCircleColor(Color.WHITE);
        dataSet.setHighlightColor(Color.parseColor("#30d1ff"));

        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(dataSet);

        LineData lineData = new LineData(xValue, dataSets);

        this.chart.setData(lineData);

        this.chart.getLegend().setTextColor(Color.WHITE);
        this.chart.invalidate();
    }

    /**
     * Nothing here handles clicks; the content view's click goes to ChartClickListener instead.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onTick() {
        // Closes on the first tick; the right key does nothing.
        dismiss();
    }

    @Override
    public void onRightClick() {

    }

}
