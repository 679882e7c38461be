/*
 * Shows drinking records for one month at a time on a line chart. The prev and next buttons move
 * monthOffset, and refreshMonth turns it into a date. A past month is loaded from a stored
 * CUPRECORDOFMONTH row or requested from WaterCupModel. The current month instead clears
 * CupData.records and asks the cup to send records, which onCupUpdate draws and saves as a month
 * row. The navigation bar's right button uploads records; it is enabled only for a stored month
 * not yet marked as uploaded, and a successful upload marks it. While open, the activity takes
 * over the shared cup's listener.
 */
package com.quabetix.deyi.activity.deviceUI.watercupdevice;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belraria.framework.activeandroid.query.Select;
import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.BeeFramework.utils.DateUtils;
import com.quabetix.ble.manager.BluetoothController;
import com.quabetix.ble.manager.BluetoothListener;
import com.quabetix.ble.error.BluetoothError;
import com.quabetix.ble.device.BaseBleDevice;
import com.quabetix.ble.smartcup.CupData;
import com.quabetix.ble.smartcup.SmartCupCallback;
import com.quabetix.ble.smartcup.SmartCupDevice;
import com.quabetix.deyi.R;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.model.WaterCupModel.IWaterCupDelegate;
import com.quabetix.deyi.model.WaterCupModel.WaterCupModel;
import com.quabetix.deyi.protocol.CUPRECORDOFDAY;
import com.quabetix.deyi.protocol.CUPRECORDOFMONTH;
import com.quabetix.deyi.util.UserPrefs;
import com.quabetix.mikephilchart.components.XAxis;
import com.quabetix.mikephilchart.components.XAxisPosition;
import com.quabetix.mikephilchart.components.YAxis;
import com.quabetix.mikephilchart.charts.LineChart;
import com.quabetix.mikephilchart.data.Entry;
import com.quabetix.mikephilchart.data.LineData;
import com.quabetix.mikephilchart.data.LineDataSet;
import com.quabetix.mikephilchart.listener.OnChartValueSelectedListener;
import com.quabetix.mikephilchart.utils.Highlight;

import java.util.ArrayList;
import java.util.Calendar;

public class WaterCup_HistoryActivity extends BaseActivity implements
        View.OnClickListener, BluetoothListener, SmartCupCallback,
        AutoPlayCallback, IWaterCupDelegate, OnChartValueSelectedListener {

    private NavigationBar navigationBar;// 导航条

    private TextView headerView;

    private TextView subtitleView;

    private TextView dateView;// 日期栏
    private ImageView prevButton;
    private ImageView nextButton;

    private TextView tabDayView;

    private TextView tabMonthView;

    private LineChart chart;// 图表

    /**
     * Both times are set by setRange, but only endTime is read, to name the shown month.
     */
    private long startTime; // 图表开始时间
    private long endTime;// 图表结束时间

    /**
     * 0 means the current month and negative values count months back. refreshMonth ignores
     * positive values, and the next button never raises the offset above 0.
     */
    private int monthOffset;

    private BluetoothController deviceManager;
    private SmartCupDevice cupDevice;
    private WaterCupModel waterCupModel;

    /**
     * The previous and current next-button tap times, used by the 500 ms guard.
     */
    private long[] clickTimes = new long[2]; // 防止重复点击的点击时间
    /**
     * 设置时间段
     */

    private void setRange(int unit, int incrementBy) {
        // Moves today by incrementBy units, then spans that single day from 00:00:00 to 23:59:59;
        // milliseconds keep their current value. With unit MONTH and -1 on 31 March, Calendar
        // clamps to the last day of February, so both times fall in February.
        Calendar calendar = Calendar.getInstance();
        calendar.add(unit, incrementBy);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        startTime = calendar.getTimeInMillis();

        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);

        endTime = calendar.getTimeInMillis();
    }

    private void showDayChart(ArrayList records) {
        ArrayList<String> xVals = new ArrayList<String>();

        ArrayList<Entry> yVals = new ArrayList<Entry>();

        // A null or empty list still builds an empty data set, which clears the chart. Each record
        // gives an x label from add_time and a y value from water at index i.
        if (records != null && records.size() > 0) {
            for (int i = 0; i < records.size(); i++) {
                xVals.add(((CUPRECORDOFDAY) records.get(i)).add_time);

                yVals.add(new Entry(
                        ((CUPRECORDOFDAY) records.get(i)).water, i));
            }
        }

        String legedtitle = "月喝水量";
        //画曲线部分代码
        LineDataSet set1;
        set1 = new LineDataSet(yVals, legedtitle);
        set1.setLineWidth(1.5f);
        set1.setCircleSize(4f);
        set1.setCircleColor(Color.parseColor("#30d1ff"));
        set1.setCircleColor(Color.WHITE);
        set1.setHighlightColor(Color.parseColor("#30d1ff"));
        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set1);
        LineData data = new LineData(xVals, dataSets);
        chart.setData(data);
        chart.getLegend().setTextColor(Color.WHITE);//左下角标题颜色
        chart.invalidate();
    }

    private void setRecording(boolean recording) {
        // A cup must be connected; otherwise only a toast is shown and the chart keeps its data.
        // Passing false clears the shared CupData.records before the seconds command, so the list
        // starts empty before the cup is asked.
        if (cupDevice != null && cupDevice.isConnected()) {
            if (recording) {
                cupDevice.sendSetTimeMillis(deviceManager);
            } else {
                CupData.records.clear();
                cupDevice.sendSetTimeSeconds(deviceManager);
            }
        } else {
            showToast("设备未连接");
        }
    }

    private void loadMonth(String month) {
        // The local table is checked first. A hit is drawn at once, and the upload button is
        // enabled only when isUpdate is 0. A miss shows loading and asks the server for the month
        // using the user's id; the reply arrives in net4getDataSuccess.
        CUPRECORDOFMONTH data = findMonthRecord(month);
        if (data != null) {
            // 直接加载数据库中数据
            showDayChart(data.getMonthList(data.cup_str));

            if (data.isUpdate == 0) {
                navigationBar.enableRightButton();
            } else {
                navigationBar.disableRightButton();
            }

        } else {
            showLoading(null);
            waterCupModel.getMonthData(month, UserPrefs.getUid(), this);
        }
    }

    private CUPRECORDOFMONTH findMonthRecord(String month) {
        // Matches rows on the month text that DateUtils.formatYearMonth produces. Callers treat a
        // null result as no stored month.
        return new Select().from(CUPRECORDOFMONTH.class)
                .where("month = ?", month).executeSingle();
    }

    private void initModel() {
        waterCupModel = new WaterCupModel();
    }

    // 初始化蓝牙设备管理器
    private void initDevice() {
        deviceManager = BluetoothController.getInstance();

        // The cast expects the controller's device to be the SmartCupDevice added by
        // Device_WaterCupActivity. Setting the listener here sends cup callbacks to this screen
        // until that activity registers itself again in onResume.
        cupDevice = (SmartCupDevice) deviceManager.getDevice();
        cupDevice.setListener(this);// 注册监听器
    }

    // 初始化界面组件
    private void initViews() {
        headerView = (TextView) findViewById(R.id.textview_header);
        subtitleView = (TextView) findViewById(R.id.textview_subtitle);
        dateView = (TextView) findViewById(R.id.textview_date);
        prevButton = (ImageView) findViewById(R.id.button_prev);
        nextButton = (ImageView) findViewById(R.id.button_next);

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        tabDayView = (TextView) findViewById(R.id.textview_tab_day);
        tabMonthView = (TextView) findViewById(R.id.textview_tab_month);

        tabDayView.setOnClickListener(this);
        tabMonthView.setOnClickListener(this);

        chart = (LineChart) findViewById(R.id.chart);
    }

    // 初始化导航条控件
    private void initNavigation() {
        navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setNavigationBarListener(this);
        navigationBar.showRightButton();
        // The upload button starts disabled; only loadMonth enables it.
        navigationBar.disableRightButton();// 按钮不可使用
    }

    // 更新月显示状态、数据
    private void refreshMonth() {
        // Offset 0 starts a fresh read from the cup instead of loading stored data. Any other
        // allowed offset loads the shown month by its year-month text.
        if (monthOffset <= 0) {
            setRange(Calendar.MONTH, monthOffset);
            dateView.setText(DateUtils.formatYearMonth(endTime));

            if (monthOffset != 0) { // 查询指定月份
                loadMonth(DateUtils.formatYearMonth(endTime));
            } else { // 开始实时记录
                setRecording(false);
            }
        }
    }

    // 配置图表控件
    private void configureChart() {
        // In onCreate this runs after refreshMonth, so data drawn from a stored month is restyled
        // by the invalidate at the end.
        chart = (LineChart) findViewById(R.id.chart);
        chart.setOnChartValueSelectedListener(this);

        chart.setDrawGridBackground(false);
        chart.setBorderColor(Color.WHITE);//线边框颜色
        chart.setDescription("");

        // enable touch gestures
        chart.setHighlightEnabled(true);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(true);
        chart.setHighlightIndicatorEnabled(false); //隐藏分割线

        XAxis x = chart.getXAxis();
        x.setPosition(XAxisPosition.BOTTOM);//横坐标位置
        x.setDrawGridLines(true);
        x.setAxisLineColor(Color.WHITE);//坐标轴颜色
        x.setTextColor(Color.WHITE);//字体颜色

        YAxis y = chart.getAxisLeft();
        y.setDrawGridLines(false);//隐藏每一条线
        y.setTextColor(Color.WHITE);//左侧坐标轴标题颜色
        y.setAxisLineColor(Color.WHITE);//左侧坐标轴颜色

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        chart.getLegend().setTextColor(Color.WHITE);//左下角标题颜色
        chart.invalidate();
    }
    /* ***************************
         Bluetooth callbacks
        *************************** */

    @Override
    public void onDisconnected() {
        this.showToast("设备已断开");
    }

    @Override
    public void onConnectFailed(BluetoothError error) {
        this.showToast(error.getMessage());
    }

    @Override
    public void onConnected(BaseBleDevice device) {
    }

    // 接收杯子推送的历史记录
    @Override
    public void onCupUpdate(CupData cupData) {
        // Draws the whole shared record list, then saves it as a new month row named from the
        // first record's timestamp. Any exception, such as reading the first of no records, is
        // printed and the save is skipped.
        showDayChart(CupData.records);

        try {
            CUPRECORDOFMONTH data = new CUPRECORDOFMONTH();
            data.month = DateUtils.formatYearMonth(((CUPRECORDOFDAY) CupData.records.get(0)).timestamp);
            data.cup_str = CUPRECORDOFMONTH.getMonthStr(CupData.records);
            data.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onValueSelected(Entry entry, int i, Highlight highlight) {
    }

    /* ***************************
         NavigationBar callbacks
        *************************** */

    @Override
    public void onTick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // A past month uploads its stored row under the shown month. The current month uploads
        // only when there are records; its month is taken from the first record's timestamp.
        if (monthOffset < 0) {
            String shownMonth = DateUtils.formatYearMonth(endTime);
            CUPRECORDOFMONTH stored = findMonthRecord(shownMonth);
            if (stored != null) {
                waterCupModel.postData(stored.cup_str, shownMonth, this);
            }
            return;
        }
        if (CupData.records.size() > 0) // 有记录时上传
        {
            String cupStr = CUPRECORDOFMONTH.getMonthStr(CupData.records);
            String month = DateUtils.formatYearMonth(((CUPRECORDOFDAY) CupData.records.get(0)).timestamp);
            waterCupModel.postData(cupStr, month, this);
        }
    }

    /* ***************************
         OnChartValueSelectedListener implementation
        *************************** */

    @Override
    public void onNothingSelected() {
    }

    /* ***************************
         WaterCupModelDelegate implementation
        *************************** */

    @Override
    public void net4getDataSuccess(CUPRECORDOFMONTH data) {
        // An empty month string in the reply means there are no records for that month. The chart
        // is still redrawn from the reply's cup_str.
        if ("".equals(data.month)) {
            this.showToast("该月没有记录");
            navigationBar.disableRightButton();
        }
        showDayChart(data.getMonthList(data.cup_str));
    }

    @Override
    public void net4postDataSuccess() {
        this.showToast("同步成功");
        navigationBar.disableRightButton();

        try {
            // The row for the shown month is marked with isUpdate 1, so loadMonth keeps the button
            // disabled next time. If no row exists, the exception is printed and nothing is
            // marked.
            CUPRECORDOFMONTH data = findMonthRecord(DateUtils.formatYearMonth(endTime));
            data.isUpdate = 1;
            data.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* ***************************
         OnClickListener implementation
        *************************** */

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_prev:
                // The prev button has no lower bound and no tap guard; each tap moves one month
                // further back.
                monthOffset--;
                refreshMonth();
                break;

            case R.id.button_next:
                // 500毫秒内的重复点击不处理
                System.arraycopy(clickTimes, 1, clickTimes, 0,
                        clickTimes.length - 1);
                clickTimes[clickTimes.length - 1] = SystemClock
                        .uptimeMillis();
                // At the current month, a click keeps the offset at 0 and reloads it.
                if (clickTimes[0] < SystemClock.uptimeMillis() - 500) {
                    if(monthOffset >= 0){
                        monthOffset = 0;
                    }else{
                        monthOffset++;
                    }
                    refreshMonth();
                }
                break;
        }
    }

    /* ***************************
         Activity lifecycle callbacks
        *************************** */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watercup_history);

        // initViews and initDevice must come before refreshMonth, which writes dateView and may
        // send commands to the cup.
        initNavigation();
        initViews();
        initModel();
        initDevice();
        refreshMonth();
        configureChart();
    }
}
