/*
 * Drives the blood-pressure history end to end against a StubServer. Two records are added through
 * BpRecordModel. The devices tab of EcmobileMainActivity then leads to Device_BPActivity and on to
 * BpResultRecordActivity, where the chart, the headline reading and the list are checked, and one
 * row is deleted. The test class is itself the model's delegate: net4AddBpRecordSuccess and
 * net4BpRecordSuccess update the added counter and the onServer list, which the test polls with
 * await. Both records are added, and the current user's household set, before the main activity is
 * built.
 */
package com.quabetix.deyi.activity.deviceUI.bpdevice;

import static com.quabetix.deyi.activity.Screens.await;
import static com.quabetix.deyi.activity.Screens.click;
import static com.quabetix.deyi.activity.Screens.login;
import static com.quabetix.deyi.activity.Screens.next;
import static com.quabetix.deyi.activity.Screens.started;
import static com.quabetix.deyi.activity.Screens.tap;
import static com.quabetix.deyi.activity.Rows.row;
import static com.quabetix.deyi.activity.Rows.tapRow;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.EcmobileMainActivity;
import com.quabetix.deyi.activity.profile.UserBPInfoActivity;
import com.quabetix.deyi.model.BpRecordModel.BpRecordModel;
import com.quabetix.deyi.model.BpRecordModel.IBpRecordModelDelegate;
import com.quabetix.mikephilchart.charts.LineChart;
import com.quabetix.mikephilchart.data.LineData;
import com.quabetix.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

/** The meter's page opens from the devices tab; its history shows the records in chart and list, and a row's delete removes it on the server too. */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureHistoryJobTest implements IBpRecordModelDelegate {

    /**
     * Started fresh for each test and stopped in tearDown; its currentUser JSON is edited directly
     * to shape the user the app sees.
     */
    private StubServer server;
    /**
     * Counts add callbacks received. add() waits for it to grow past its earlier value, so each
     * call returns only after its own success arrives.
     */
    private int added;
    /**
     * Holds the last list delivered by net4BpRecordSuccess. It is reset to null before each fetch,
     * so await can tell a fresh answer from an old one.
     */
    private ArrayList onServer;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Posts one record through the model: high goes in bp_height, low in bp_low and heart in
     * heart_rate, with bp_res fixed at 1. The calls add(118, 76, 70) and add(132, 85, 75) move
     * added from 0 to 1 and then to 2.
     */
    private void add(int high, int low, int heart) throws Exception {
        HashMap<String, Object> map = new HashMap<>();
        map.put("bp_height", high);
        map.put("bp_low", low);
        map.put("bp_res", 1);
        map.put("heart_rate", heart);
        // Captured before the request, so a callback that lands while addRecord is still running
        // still counts as growth.
        int before = added;
        new BpRecordModel().addRecord(map, this);
        await(() -> added > before);
    }

    @Test
    public void recordsShowInListAndChartAndDelete() throws Exception {
        add(118, 76, 70);
        add(132, 85, 75);
        server.currentUser.put("household", new JSONArray().put(1));
        EcmobileMainActivity main = Robolectric.buildActivity(EcmobileMainActivity.class).setup().get();
        ListView devices = main.findViewById(R.id.goods_listview);
        // The adapter's count includes the header and footer, so three means one device row, which
        // sits at index 1.
        await(() -> devices.getAdapter() != null && devices.getAdapter().getCount() == 3); // header, 血压计, footer
        tapRow(devices, 1);
        Device_BPActivity page = next(main, Device_BPActivity.class);
        click(page, R.id.navi_right_text);
        BpResultRecordActivity screen = next(page, BpResultRecordActivity.class);
        ListView list = screen.findViewById(R.id.history_record_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("132/85", ((TextView) screen.findViewById(R.id.history_record_pulse)).getText().toString());
        LineData data = ((LineChart) screen.findViewById(R.id.chart1)).getData();
        assertEquals(2, data.getXVals().size());
        // Data sets 0, 1 and 2 are read as high, low and heart rate. Entry 0 is the 132/85/75
        // record and entry 1 is the 118/76/70 one, so the newer record comes first.
        assertEquals(132f, data.getDataSets().get(0).getEntries().get(0).getVal(), 0.01f);
        assertEquals(76f, data.getDataSets().get(1).getEntries().get(1).getVal(), 0.01f);
        assertEquals(75f, data.getDataSets().get(2).getEntries().get(0).getVal(), 0.01f);
        click(screen, R.id.history_user_age);
        started(screen, UserBPInfoActivity.class);

        // the list, and the newest row's delete
        TextView switchKey = screen.findViewById(R.id.navi_right_text);
        assertEquals("切换列表", switchKey.getText().toString());
        tap(switchKey);
        assertEquals("切换统计图", switchKey.getText().toString());
        // Row 0 is the newer 132/85 record. Deleting it leaves 118/76 as the headline and a single
        // point on the chart.
        tap(row(list, 0).findViewById(R.id.record_layout));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("118/76", ((TextView) screen.findViewById(R.id.history_record_pulse)).getText().toString());
        assertEquals(1, ((LineChart) screen.findViewById(R.id.chart1)).getData().getXVals().size());
        // the delete request runs beside the list's reload: ask until it has landed
        for (int k = 0; k < 20 && (onServer == null || onServer.size() != 1); k++) {
            onServer = null;
            new BpRecordModel().getBpRecordList(this);
            await(() -> onServer != null);
        }
        assertEquals(1, onServer.size());
    }

    /**
     * Receives the list from getBpRecordList for the polling loop above.
     */
    public void net4BpRecordSuccess(ArrayList list) {
        onServer = list;
    }

    /**
     * Each successful add bumps the counter that add() waits on.
     */
    public void net4AddBpRecordSuccess() {
        added++;
    }

    /**
     * Ignored. A failed add would leave add() waiting in await until it gives up.
     */
    public void net4AddBpRecordFail() {
    }

    public void net4DelBpRecordSuccess() {
    }

    public void onTextResponse(String url, String message, int code) {
    }

    public void onJsonResponse(String url, JSONObject json) {
    }
}
