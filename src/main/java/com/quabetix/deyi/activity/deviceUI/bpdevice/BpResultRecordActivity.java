/*
 * Shows the user's blood-pressure history as a list and as a line chart, with the user's profile
 * fields above. onCreate starts two loads through loadData. BpRecordModel answers in
 * net4BpRecordSuccess, which stores the list in records and calls refreshList; that method updates
 * the empty state, the adapter, the first-record panel and the chart together. UserModel answers
 * in net4userInfo. Pull-down reloads the list, pull-up asks for more, and the allowed pull mode
 * follows hasNext. The navigation bar's right text toggles between the chart and list containers,
 * and EventUserInfo events from EventBus refresh the profile fields.
 */
package com.quabetix.deyi.activity.deviceUI.bpdevice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.BeeFramework.utils.DateUtils;
import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.profile.UserBPInfoActivity;
import com.quabetix.deyi.broadcastEvent.EventUserInfo;
import com.quabetix.deyi.adapter.BloodPressureRecordAdapter;
import com.quabetix.deyi.adapter.BPRecordListener;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.component.RegularListView;
import com.quabetix.deyi.component.loadingView.LoadingPager;
import com.quabetix.deyi.model.BpRecordModel.BpRecordModel;
import com.quabetix.deyi.model.BpRecordModel.IBpRecordModelDelegate;
import com.quabetix.deyi.model.UserModel.IUserModelDelegate;
import com.quabetix.deyi.model.UserModel.UserModel;
import com.quabetix.deyi.protocol.BPRECORD;
import com.quabetix.deyi.protocol.USER;
import com.quabetix.mikephilchart.components.XAxis;
import com.quabetix.mikephilchart.components.XAxisPosition;
import com.quabetix.mikephilchart.components.YAxis;
import com.quabetix.mikephilchart.charts.LineChart;
import com.quabetix.mikephilchart.data.Entry;
import com.quabetix.mikephilchart.data.LineData;
import com.quabetix.mikephilchart.data.LineDataSet;
import com.quabetix.pulltorefresh.PullToRefreshScrollView;
import com.quabetix.pulltorefresh.PullToRefreshBase;
import com.quabetix.pulltorefresh.OnRefreshListener2;
import com.quabetix.pulltorefresh.Mode;
import com.belraria.framework.injection.LogicManagerFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

public class BpResultRecordActivity extends BaseActivity implements View.OnClickListener,BPRecordListener,AutoPlayCallback,IBpRecordModelDelegate,IUserModelDelegate,OnRefreshListener2 {
    private NavigationBar navigationBar;
    private LoadingPager loadingPager;
    private PullToRefreshScrollView refreshScrollView;
    private View chartContainer;
    /**
     * List of BPRECORD items read by the adapter, the chart and the first-record panel. It stays
     * null until the first successful load, and onTextResponse uses that to decide whether to show
     * the error state.
     */
    private ArrayList records;
    private TextView genderText;
    private TextView ageText;
    private TextView heightText;
    private TextView weightText;
    private RegularListView recordList;
    private View listContainer;
    private TextView systolicText;
    private TextView timeText;
    private TextView descText;
    private BloodPressureRecordAdapter adapter;
    private UserModel userModel;
    private BpRecordModel recordModel;
    private LineChart chart;

    /**
     * Numbers become text through string concatenation; weight gets "kg" and height gets "cm", so
     * 65 becomes "65kg".
     */
    private void showUserInfo(USER user){
        ageText.setText(user.getAge() + "");
        genderText.setText(user.getGender());
         weightText.setText(user.getWeight() + "kg");
        heightText.setText(user.getHeight() + "cm");
    }

    private void showRecord(BPRECORD record) {
        // Joins the two pressure readings with a slash, so 120 and 80 give "120/80".
        String pulseString = record.getBp_height() + "/" + record.getBp_low();
        // The stored add time is multiplied by 1000L to get milliseconds for DateUtils; the long
        // literal forces long arithmetic, so the product cannot overflow an int.
        String dateStr = DateUtils.formatDate(record.getBp_addtime() * 1000L) + " " + DateUtils.formatTime(record.getBp_addtime() * 1000L);
        systolicText.setText(pulseString);
        timeText.setText(dateStr);
        descText.setText(record.getBpDesc());
    }

    private void initChart() {
        chart = (LineChart) findViewById(R.id.chart1);

        chart.setDrawGridBackground(false);
        chart.setBorderColor(Color.WHITE);

        // no description text
        chart.setDescription("");

        chart.setHighlightEnabled(true);
        // enable touch gestures
        chart.setTouchEnabled(true);

        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(true);
        chart.setHighlightIndicatorEnabled(false);


        // x axis at the bottom, styled in white
        XAxis x1 = chart.getXAxis();
        x1.setPosition(XAxisPosition.BOTTOM);
        x1.setDrawGridLines(true);
        x1.setAxisLineColor(Color.WHITE);
        x1.setTextColor(Color.WHITE);
        YAxis y1 = chart.getAxisLeft();

        y1.setDrawGridLines(false);
        y1.setTextColor(Color.WHITE);
        y1.setAxisLineColor(Color.WHITE);
        // Only the left axis carries values; the right axis is hidden.
        chart.getAxisRight().setEnabled(false);

        chart.invalidate();
    }

    private void initViews() {
        genderText = ((TextView) findViewById(R.id.history_user_gender));
        ageText = ((TextView) findViewById(R.id.history_user_age));
        heightText = ((TextView) findViewById(R.id.height_value));
        weightText = ((TextView) findViewById(R.id.history_user_weight));
        genderText.setOnClickListener(this);
        ageText.setOnClickListener(this);
        heightText.setOnClickListener(this);
        weightText.setOnClickListener(this);
        chartContainer = findViewById(R.id.history_container);
        recordList = ((RegularListView) findViewById(R.id.history_record_list));
        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.history_refresh);
        refreshScrollView.setOnRefreshListener(this);
        listContainer = findViewById(R.id.history_current_container);
        systolicText = ((TextView) findViewById(R.id.history_record_pulse));
        timeText = ((TextView) findViewById(R.id.history_record_time));
        descText = ((TextView) findViewById(R.id.history_record_description));
        chart = (LineChart) findViewById(R.id.chart1);
        initChart();
    }

    private void initNavigationBar() {
        this.navigationBar = ((NavigationBar) findViewById(R.id.navigation_bar));
        this.navigationBar.setNavigationBarListener(this);
        this.navigationBar.showRightText();
    }

    private void refreshList() {
        // net4BpRecordSuccess shows state 5 just before calling this method, so an empty list ends
        // up in state 4.
        checkEmptyState();
        // The existing adapter is only notified when it is still attached to the list; otherwise a
        // new adapter is built over the current records and attached.
        if ((adapter != null) && (recordList.getAdapter() != null))
            adapter.notifyDataSetChanged();
        else {
            adapter = new BloodPressureRecordAdapter(this, records);
            recordList.setAdapter(adapter);
        }
        // The panel shows the first record of the list; with an empty list it keeps whatever it
        // showed before.
        if (!records.isEmpty())
            showRecord((BPRECORD) records.get(0));
        updateChart();
        // The listener is set on every refresh, so a newly created adapter also reports selections
        // back to onRecordSelected.
        this.adapter.setListener(this);
    }

    private void updateChart() {
        // Builds one x label and three entries per record, all at x index i, so the three lines
        // stay aligned by position in records. With a null or empty list the chart gets three
        // empty data sets.
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> lowValues = new ArrayList<Entry>();
        ArrayList<Entry> highValues = new ArrayList<Entry>();
        ArrayList<Entry> heartValues = new ArrayList<Entry>();
        if (records != null && records.size() > 0) {
            for (int i = 0; i < records.size(); i++) {
                xVals.add(DateUtils.formatMonthDay(((BPRECORD) records.get(i)).getBp_addtime()));
                highValues.add(new Entry(((BPRECORD) records.get(i)).getHbpValue(), i));
                lowValues.add(new Entry(((BPRECORD) records.get(i)).getLbpValue(), i));
                heartValues.add(new Entry(((BPRECORD) records.get(i)).getHeartValue(), i));
            }
        }

        // create a dataset with its label
        LineDataSet set1 = new LineDataSet(highValues, "高压");

        set1.setLineWidth(1.5f);
        set1.setCircleSize(4f);
        set1.setColor(Color.parseColor("#ff8227"));
        set1.setCircleColor(Color.WHITE);
        set1.setHighlightColor(Color.parseColor("#ff8227"));

        LineDataSet set2 = new LineDataSet(lowValues, "低压");

        set2.setLineWidth(1.5f);
        set2.setCircleSize(4f);
        set2.setColor(Color.parseColor("#30d1ff"));
        set2.setCircleColor(Color.WHITE);
        set2.setHighlightColor(Color.parseColor("#30d1ff"));


        LineDataSet set3 = new LineDataSet(heartValues, "心率");
        set3.setLineWidth(1.5f);

        set3.setCircleSize(4f);
        set3.setColor(Color.parseColor("#fd5656"));
        set3.setCircleColor(Color.WHITE);
        set3.setHighlightColor(Color.parseColor("#fd5656"));



        ArrayList<LineDataSet> lineDataSets = new ArrayList<LineDataSet>();
        lineDataSets.add(set1); // add the datasets
        lineDataSets.add(set2); // add the datasets
        lineDataSets.add(set3); // add the datasets


        LineData data = new LineData(xVals, lineDataSets);

        chart.setData(data);

        chart.getLegend().setTextColor(Color.WHITE);
        chart.invalidate();
    }

    @Override
    public void onRecordSelected(BPRECORD record) {
        // The deletion is sent to the server and the record is removed locally at once, without
        // waiting for net4DelBpRecordSuccess, so the list, panel and chart update immediately.
        // That callback does nothing, so the local list is not reloaded afterwards.
        recordModel.delRecord(record.getBp_id(), this);
        records.remove(record);
        refreshList();
    }

    @Override
    public void net4AddBpRecordSuccess() {

    }

    @Override
    public void net4AddBpRecordFail() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Requests the record list again; the answer arrives in net4BpRecordSuccess or
        // onTextResponse.
        recordModel.getBpRecordList(this);
    }

    @Override
    public void onTextResponse(String s, String errorCode, int errorMessage) {

        // Called when a request fails. It shows the error and stops the pull spinner, and it
        // switches to state 3 only when no list has ever loaded, so an existing list stays
        // visible.
        showError(errorMessage);
        this.refreshScrollView.onRefreshComplete();
        if (this.records == null)
            this.loadingPager.showState(3);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Asks the model for further records; they come back through the same net4BpRecordSuccess
        // as a full reload.
        recordModel.getMoreBpRecordList(this);
    }

    @Override
    public void net4BpRecordSuccess(ArrayList records4List) {
        this.refreshScrollView.onRefreshComplete();
        this.loadingPager.showState(5);
        // When hasNext is set, both pull directions are allowed; otherwise pull-up is disabled and
        // only the pull-down reload remains.
        if (recordModel.hasNext)
            refreshScrollView.setMode(Mode.BOTH);
        else
            refreshScrollView.setMode(Mode.PULL_FROM_START);
        // The delivered list replaces records outright rather than being appended to it.
        this.records = records4List;
        refreshList();
    }

    /**
     * Sends the same request as a pull-down; it does not reload the user.
     */
    public void onRetryLoad() {
        recordModel.getBpRecordList(this);
    }

    @Override
    public void net4DelBpRecordSuccess() {

    }

    @Override
    public void net4userInfo(USER paramUser) {
        showUserInfo(paramUser);
    }

    @Override
    public void net4userUpadteSuccess(USER user) {

    }

    @Override
    public void onTick() {
        finish();
    }

    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.history_user_gender:
            case R.id.history_user_age:
            case R.id.height_value:
            case R.id.history_user_weight: {
                Intent localIntent = new Intent(this, UserBPInfoActivity.class);
                // Passes the model's current user object to the edit screen under the "user" key;
                // all four profile fields lead to the same screen.
                localIntent.putExtra("user", userModel.user);
                startActivity(localIntent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_history);
        // Registered here and unregistered in onDestroy, so EventUserInfo events posted on the
        // default bus reach onEventMainThread only while the activity exists.
        EventBus.getDefault().register(this);

        this.recordModel = new BpRecordModel();
        this.userModel = LogicManagerFactory.getLogicManager(UserModel.class);
        initNavigationBar();
        initViews();
        loadData();

        this.loadingPager = (LoadingPager)findViewById(R.id.loading);
        this.loadingPager.setNetworkRetryListenner(new RecordRetryListener(this));
        // The pager starts in state 2 until a load callback changes it.
        this.loadingPager.showState(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventUserInfo eventInfo) {
        // Null events are ignored; otherwise the profile fields show the event's user.
        if (eventInfo != null) {
            showUserInfo(eventInfo.user);
        }
    }

    @Override
    public void onRightClick() {
        // isShown on the chart container decides which container becomes visible, and the right
        // text is set to offer the other one.
        if (this.chartContainer.isShown()) {
            this.navigationBar.setRightText("切换统计图");
            this.chartContainer.setVisibility(View.GONE);
            this.listContainer.setVisibility(View.VISIBLE);
        } else {
            this.navigationBar.setRightText("切换列表");
            this.chartContainer.setVisibility(View.VISIBLE);
            this.listContainer.setVisibility(View.GONE);
        }
    }

    public void loadData() {
        this.recordModel.getBpRecordList(this);
        this.userModel.getLocalUser(this);
    }

    public void checkEmptyState() {
        // Switches to state 4 only for an empty list; a non-empty list leaves the pager as it was.
        // records must be non-null here.
        if (this.records.size() < 1)
            this.loadingPager.showState(4);
    }
}
