/*
 * Exercises the skin-moisture screens with a SkinTesterStandIn reached through
 * BluetoothController, against a StubServer. connected() builds Device_SkinWaterActivity with a
 * skin type, taps the tip to start, advertises a DEI-B68 record and drains the main looper until
 * the status reads 连接成功. One test lifts the tester early and checks that nothing is shown or
 * started. Another takes a full reading through upload, the result screen, the record list and the
 * day chart. The third picks a skin type in its own screen and checks that it is both returned and
 * stored on the server.
 */
package com.quabetix.deyi.activity.deviceUI.skinwaterdevice;

import static com.quabetix.deyi.activity.Screens.await;
import static com.quabetix.deyi.activity.Screens.click;
import static com.quabetix.deyi.activity.Screens.login;
import static com.quabetix.deyi.activity.Screens.next;
import static com.quabetix.deyi.activity.Rows.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.quabetix.ble.manager.BluetoothController;
import com.quabetix.deyi.R;
import com.quabetix.deyi.protocol.SKINWATER;
import com.quabetix.deyi.widget.RoundProgressBar;
import com.quabetix.mikephilchart.charts.LineChart;
import com.quabetix.mikephilchart.data.LineData;
import com.quabetix.stubdevice.SkinTesterStandIn;
import com.quabetix.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** A reading from the stand-in tester reaches 100 %, is uploaded, and shows as result, record and chart. */
@RunWith(RobolectricTestRunner.class)
public class SkinMoistureJobTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        // The controller comes from getInstance and lives beyond a single test, so it is released
        // before login to give each test the released state.
        BluetoothController.getInstance().release();
        login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Device_SkinWaterActivity connected(SkinTesterStandIn tester) {
        // The skin type 中性肌肤 arrives as the intent's skintype extra, the same key the type picker
        // returns.
        ActivityController<Device_SkinWaterActivity> controller =
                Robolectric.buildActivity(Device_SkinWaterActivity.class, new Intent().putExtra("skintype", "中性肌肤")).setup();
        controller.windowFocusChanged(true);
        Device_SkinWaterActivity screen = controller.get();
        TextView status = screen.findViewById(R.id.device_skinwater_waterTip);
        // Tapping the tip starts the link. The status check only passes once the advertisement
        // below has been handled.
        click(screen, R.id.device_skinwater_waterTip);
        // The advertised scan record carries the name DEI-B68 and an empty payload.
        tester.advertise(SkinTesterStandIn.scanRecord("DEI-B68", new byte[0]));
        // Runs every task queued on the main looper, so the scan result and the connection updates
        // reach the status text before the assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("连接成功", status.getText().toString());
        return screen;
    }

    @Test
    public void testerLiftedTooEarlyStartsOverAndUploadsNothing() throws Exception {
        SkinTesterStandIn tester = new SkinTesterStandIn("00:11:22:33:44:11");
        Device_SkinWaterActivity screen = connected(tester);
        // Ten readings, then silence. Idling for 11 reading intervals covers all ten and one
        // further interval with none.
        tester.measure(45.0f, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SkinTesterStandIn.READING_MS * 11));
        assertEquals(0, ((RoundProgressBar) screen.findViewById(R.id.device_skinwater_progressbar)).getProgress());
        assertEquals("检测时间过短", ((TextView) screen.findViewById(R.id.device_skinwater_waterTip)).getText().toString());
        // Gives work off the main thread 200 ms of real time to post back, then runs it. A late
        // upload that opened a result screen would therefore show up in peekNextStartedActivity.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(screen).peekNextStartedActivity());
    }

    @Test
    public void skinTypeIsSavedAndReturned() throws Exception {
        SkinWater_SkinTypeActivity picker = Robolectric.buildActivity(SkinWater_SkinTypeActivity.class).setup().get();
        ListView types = picker.findViewById(R.id.skinwater_skintype_list);
        tapRow(types, 2);
        // The result intent is read only after the picker is finishing, so the chosen type is set
        // by then.
        await(picker::isFinishing);
        // Row 2 of the type list is 干性肌肤. The same value must come back in the result's skintype
        // extra and in the server user's skin field.
        assertEquals("干性肌肤", shadowOf(picker).getResultIntent().getStringExtra("skintype"));
        assertEquals("干性肌肤", server.currentUser.getString("skin"));
    }

    @Test
    public void readingReachesResultRecordsAndChart() throws Exception {
        SkinTesterStandIn tester = new SkinTesterStandIn("00:11:22:33:44:10");
        Device_SkinWaterActivity screen = connected(tester);
        TextView status = screen.findViewById(R.id.device_skinwater_waterTip);

        // A full set of READINGS, with exactly READING_MS times READINGS of simulated time. That
        // is enough to reach 100 % progress and the final 45.0% value.
        tester.measure(45.0f, SkinTesterStandIn.READINGS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SkinTesterStandIn.READING_MS * SkinTesterStandIn.READINGS));
        assertEquals(100, ((RoundProgressBar) screen.findViewById(R.id.device_skinwater_progressbar)).getProgress());
        assertEquals("检测完成", status.getText().toString());
        assertEquals("45.0%", ((TextView) screen.findViewById(R.id.device_skinwater_waterValue)).getText().toString());

        // uploaded: the result screen opens with the server's record and its advice
        SkinWater_ResultActivity result = next(screen, SkinWater_ResultActivity.class);
        TextView advice = result.findViewById(R.id.device_skinwaterresult_adviceText);
        // The advice comes back from the server after the upload, so the test waits for non-empty
        // text instead of reading it at once.
        await(() -> advice.getText().length() > 0);
        assertEquals("手部水分充足，注意清洁，保持清爽。", advice.getText().toString());
        assertEquals("45.0%", ((TextView) result.findViewById(R.id.device_skinwater_resultValue)).getText().toString());

        // the page's records key: the list shows face, eye and hand, and its row opens the day chart with the reading
        click(screen, R.id.navi_right_text);
        SkinWater_RecordActivity records = next(screen, SkinWater_RecordActivity.class);
        ListView list = records.findViewById(R.id.skinwater_record_list);
        await(() -> list.getAdapter() != null);
        // Rows run face, eye and hand, so index 2 is the hand row with body_part 3. Its avg_water
        // equals the one 45.0 reading.
        SKINWATER hand = (SKINWATER) list.getAdapter().getItem(2);
        assertEquals(3, hand.getBody_part());
        assertEquals(45.0, hand.getAvg_water(), 0.01);
        tapRow(list, 2);
        SkinWater_LinchartActivity chartScreen = next(records, SkinWater_LinchartActivity.class);
        LineChart chart = chartScreen.findViewById(R.id.skinwater_linechart_chart);
        // One x value means a single day. With one reading, both the chart point and the label
        // read 45.0, with a count of 1.
        await(() -> chart.getData() != null && chart.getData().getXVals().size() == 1);
        LineData data = chart.getData();
        assertEquals(45.0f, data.getDataSets().get(0).getEntries().get(0).getVal(), 0.01f);
        assertEquals("45.0%(检测1次)", ((TextView) chartScreen.findViewById(R.id.skinwater_linechart_before)).getText().toString());
    }
}
