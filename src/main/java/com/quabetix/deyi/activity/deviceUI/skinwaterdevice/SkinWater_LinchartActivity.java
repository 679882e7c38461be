/*
 * Shows one body part's moisture history for a single day as a line chart with two series, before
 * and after skin care, plus an average and a count for each. The body part comes from the
 * SKINWATER passed in the intent, and the day is chosen by dayOffset, which the prev and next
 * buttons move. Each move calls loadData, which turns the offset into start and end times and asks
 * SkinwaterModel for the detail. The net4WaterDetail callback then fills the summary texts and
 * redraws the chart. The record-list and add-record callbacks are left empty.
 */
package com.quabetix.deyi.activity.deviceUI.skinwaterdevice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belraria.framework.injection.LogicManagerFactory;
import com.quabetix.BeeFramework.utils.DateUtils;
import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.component.NavigationBarListener;
import com.quabetix.deyi.model.SkinwaterModel.IWaterRecordModelDelegate;
import com.quabetix.deyi.model.SkinwaterModel.SkinwaterModel;
import com.quabetix.deyi.protocol.SKINWATER;
import com.quabetix.deyi.protocol.SKINWATERRECORD;
import com.quabetix.deyi.protocol.WATERRECORD;
import com.quabetix.mikephilchart.components.XAxis;
import com.quabetix.mikephilchart.components.XAxisPosition;
import com.quabetix.mikephilchart.components.YAxis;
import com.quabetix.mikephilchart.charts.LineChart;
import com.quabetix.mikephilchart.data.LineData;
import com.quabetix.mikephilchart.data.LineDataSet;
import com.quabetix.mikephilchart.data.Entry;
import com.quabetix.mikephilchart.listener.OnChartValueSelectedListener;
import com.quabetix.mikephilchart.utils.Highlight;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SkinWater_LinchartActivity extends BaseActivity implements View.OnClickListener, NavigationBarListener, IWaterRecordModelDelegate, OnChartValueSelectedListener {

    private NavigationBar navigationBar;
    private SKINWATER skinWater;
    public SkinwaterModel skinwaterModel;

    private TextView dateText;
    private TextView beforeText;
    private TextView afterText;
    private ImageView prevButton;
    private ImageView nextButton;

    /**
     * Days relative to today: 0 is today and -1 is yesterday. onClick never raises it above 0.
     */
    public int dayOffset;
    private LineChart lineChart;
    /**
     * Local-time bounds of the shown day in milliseconds. setDateRange writes them, and loadData
     * sends them to the model in seconds.
     */
    public long startMillis;
    public long endMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skinwater_linechart);

        skinWater = (SKINWATER) getIntent().getSerializableExtra("skinwater");
        // Without the extra, an empty SKINWATER is used, so the title and body part come from that
        // object.
        if (skinWater == null)
            skinWater = new SKINWATER();
        skinwaterModel = LogicManagerFactory.getLogicManager(SkinwaterModel.class);
        initNavigation();
        initViews();
        // The chart is configured before loadData, so the callback only has to supply data.
        initChart();
        loadData();
    }

    @Override
    public void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight) {

    }

    @Override
    public void onNothingSelected() {

    }

    private void initNavigation() {
        navigationBar = (NavigationBar) findViewById(R.id.navigation);
        navigationBar.setNavigationBarListener(this);
        navigationBar.showBackButton();
        navigationBar.setNaviTitle(skinWater.getBody_part_desc());
    }

    private void initViews() {
        dateText = (TextView) findViewById(R.id.skinwater_linechart_date);
        beforeText = (TextView) findViewById(R.id.skinwater_linechart_before);
        afterText = (TextView) findViewById(R.id.skinwater_linechart_after);
        prevButton = (ImageView) findViewById(R.id.skinwater_linechart_prev);
        nextButton = (ImageView) findViewById(R.id.skinwater_linechart_next);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    private void initChart() {
        lineChart = (LineChart) findViewById(R.id.skinwater_linechart_chart);

        lineChart.setOnChartValueSelectedListener(this);
        lineChart.setDrawGridBackground(false);

        lineChart.setBorderColor(Color.WHITE);
        lineChart.setDescription(""); //左下角描述内容

        lineChart.setHighlightEnabled(true);
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(true);

        lineChart.setHighlightIndicatorEnabled(false);

        // 设置X轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setAxisLineColor(Color.WHITE);
        xAxis.setTextColor(Color.WHITE);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setAxisLineColor(Color.WHITE);

        YAxis rightAxis = lineChart.getAxisRight();
        // Only the left Y axis is drawn.
        rightAxis.setEnabled(false);

        lineChart.getLegend().setTextColor(Color.WHITE);

        lineChart.invalidate();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Opens another chart screen with no extras, so that screen falls back to an empty
        // SKINWATER.
        Intent intent = new Intent(this, SkinWater_LinchartActivity.class);
        startActivity(intent);
    }

    @Override
    public void net4WaterRecordSuccess(ArrayList arrayList) {

    }

    @Override
    public void net4WaterDetail(SKINWATERRECORD skinWaterRecord, int avgType) {
        // The summary is filled before the chart. drawChart receives the averaged record list,
        // with avgType passed through as period.
        showSummary(skinWaterRecord);
        drawChart(skinWaterRecord.getAvg_skin_care(), avgType);
    }

    public void loadData() {
        // A positive offset loads nothing and leaves the current day on screen.
        if (dayOffset <= 0) {
            setDateRange(Calendar.DAY_OF_YEAR, dayOffset);
            // The label is taken from the end of the range, which falls on the same date as the
            // start.
            dateText.setText(DateUtils.formatDate(endMillis));
            // The model takes seconds, hence the division: for example, 86,399,000 ms becomes
            // 86,399.
            skinwaterModel.skinwaterDetail(skinWater.getBody_part(), startMillis / 1000, endMillis / 1000, this);
        }
    }

    private void setDateRange(int unit, int cnt) {
        // First shifts the current time by cnt units, then pins the clock to 00:00:00 and
        // afterwards to 23:59:59 of that day. With DAY_OF_YEAR and -1, the range covers all of
        // yesterday.
        Calendar calendar = Calendar.getInstance();
        calendar.add(unit, cnt);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        startMillis = calendar.getTimeInMillis();

        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);

        endMillis = calendar.getTimeInMillis();
    }

    private void showSummary(SKINWATERRECORD record) {
        // Each text shows an average with its count of readings, built by formatResult.
        beforeText.setText(formatResult(record.getSkin_care_bf(),record.getCount_row_bf()));
        afterText.setText(formatResult(record.getSkin_care_af(),record.getCount_row_af()));
    }

    private void drawChart(List<WATERRECORD> recordList, int period) {
        // Every record gets an x label, so both series share one x axis, and each entry uses its
        // record's index i as x.
        ArrayList<String> xVals = new ArrayList<String>();

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<Entry> yVals2 = new ArrayList<Entry>();

        // A null or empty list still builds two empty series, which replace whatever was drawn
        // before.
        if (recordList != null && recordList.size() > 0) {
            for (int i = 0; i < recordList.size(); i++) {
                xVals.add(recordList.get(i).getTimeValue());
                // Records flagged "1" go to the before series and any other flag goes to the after
                // series. 1 is the value the measurement screen stores for before skin care.
                if(recordList.get(i).getSkin_care().equals("1"))
                    yVals1.add(new Entry((float) recordList.get(i).getWaterValue() , i));
                else
                    yVals2.add(new Entry((float) recordList.get(i).getWaterValue() , i));
            }
        }

        LineDataSet indexDataSet = new LineDataSet(yVals1, "护理前");
        indexDataSet.setLineWidth(1.5f);
        indexDataSet.setCircleSize(4f);
        indexDataSet.setColor(Color.parseColor("#f68e42"));
        indexDataSet.setCircleColor(Color.WHITE);
        indexDataSet.setHighlightColor(Color.parseColor("#f68e42"));

        LineDataSet indexDataSet2 = new LineDataSet(yVals2, "护理后");
        indexDataSet2.setLineWidth(1.5f);
        indexDataSet2.setCircleSize(4f);
        indexDataSet2.setColor(Color.parseColor("#30d1ff"));
        indexDataSet2.setCircleColor(Color.WHITE);
        indexDataSet2.setHighlightColor(Color.parseColor("#30d1ff"));

        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(indexDataSet);
        dataSets.add(indexDataSet2);

        LineData data = new LineData(xVals, dataSets);

        lineChart.setData(data);

        lineChart.getLegend().setTextColor(Color.WHITE);

        lineChart.invalidate();
    }

    @Override
    public void net4AddWaterRecordSuccess(SKINWATER skinWater) {

    }

    @Override
    public void net4AddWaterRecordFail() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.skinwater_linechart_prev:
                // Stepping back has no lower limit.
                dayOffset--;
                loadData();
                break;
            case R.id.skinwater_linechart_next:
                // From 0, next stays at 0 and reloads today.
                if (dayOffset >= 0)
                    dayOffset = 0;
                else
                    dayOffset++;
                loadData();
                break;
            default:
                break;
        }
    }

    private String formatResult(double result,int times) {
        // For 45.26 and 3 this gives 45.3%(检测3次).
        return String.format("%.1f%s%d%s",result, "%(检测", times, "次)");
    }
}
