/*
 * Covers the smart cup against a StubServer. WaterCup_PlanActivity's daily-plan picker saves
 * water_plan to the server and finishes with RESULT_OK. A SmartCupStandIn is searched for, picked
 * from WaterCup_listActivity and connected, then read for level, temperature, today's hourly
 * intake, the reminder switch and the month history. Time on the main looper only moves through
 * idle(ms), after each cup interaction. The history part also writes CUPRECORDOFMONTH rows through
 * ActiveAndroid directly: first a kept, not-yet-uploaded last month, and later a deletion of that
 * row so the screen must fetch the month from the server.
 */
package com.quabetix.deyi.activity.deviceUI.watercupdevice;

import static com.quabetix.deyi.activity.Screens.await;
import static com.quabetix.deyi.activity.Screens.click;
import static com.quabetix.deyi.activity.Screens.login;
import static com.quabetix.deyi.activity.Screens.next;
import static com.quabetix.deyi.activity.Screens.popupClick;
import static com.quabetix.deyi.activity.Rows.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quabetix.ble.manager.BluetoothController;
import com.quabetix.deyi.R;
import com.quabetix.deyi.protocol.CUPRECORDOFMONTH;
import com.quabetix.BeeFramework.utils.DateUtils;
import com.quabetix.mikephilchart.charts.LineChart;
import com.quabetix.mikephilchart.data.LineData;
import com.quabetix.mikephilchart.data.Entry;
import com.quabetix.stubdevice.SmartCupStandIn;
import com.quabetix.stubserver.StubServer;
import com.talvatro.Id;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

/** The cup stand-in's level and today's intake show on the cup screen, and the month history draws. */
@RunWith(RobolectricTestRunner.class)
public class WaterCupJobTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        BluetoothController.getInstance().release();
        login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Advances the main looper's clock by ms and runs everything that falls due in that span. The
     * steps below give 10000 to the search, 1500 to connecting and 100 to each command.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void dailyPlanPickedIsSavedAndTheBackKeyReachesOnTick() throws Exception {
        WaterCup_PlanActivity plan = Robolectric.buildActivity(WaterCup_PlanActivity.class).setup().get();
        // The first open is confirmed without scrolling, so the picker's initial value, 2400, is
        // what gets saved locally and on the server.
        click(plan, R.id.drawer_plan);
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        popupClick(R.id.text_confirm);
        await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2400ml", ((TextView) plan.findViewById(R.id.textview_water_plan)).getText().toString());
        assertEquals(2400, server.currentUser.getInt("water_plan"));

        click(plan, R.id.drawer_plan);
        picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        // 1200, 1400, 1600...: two empty rows come before the first entry.
        tapRow((ListView) picker.getContentView().findViewById(Id.picker_ui_listview), 4);
        popupClick(R.id.text_confirm);
        assertEquals("1600ml", ((TextView) plan.findViewById(R.id.textview_water_plan)).getText().toString());
        // The label changes on confirm, but the server write is awaited. optInt yields 0 for a
        // missing key instead of throwing while polling.
        await(() -> server.currentUser.optInt("water_plan") == 1600);

        // The back key finishes the plan screen with RESULT_OK as its result code.
        click(plan, R.id.navi_back);
        assertTrue(plan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(plan).getResultCode());
    }

    @Test
    public void levelIntakeAndMonthHistoryShow() throws Exception {
        SmartCupStandIn cup = new SmartCupStandIn("00:11:22:33:44:20");
        // The 180 shows as the amount 180ml and the 45 as 45℃; the 120 is not checked here.
        cup.setState(180, 120, 45);
        long now = System.currentTimeMillis();
        // Going 40 days back always lands in an earlier month, since no month is longer than 31
        // days. That leaves the 200 ml and 150 ml drinks for this month's history.
        cup.drink(now - 40L * 24 * 60 * 60 * 1000, 300); // last month: not in this month's history
        cup.drink(now - 60 * 60 * 1000, 200);
        cup.drink(now, 150);

        Device_WaterCupActivity screen = Robolectric.buildActivity(Device_WaterCupActivity.class).setup().get();
        // a new user searches; the cup found is picked in the list and connects
        click(screen, R.id.button_search);
        cup.advertise();
        // Ten simulated seconds let the search run its course with the cup advertising, before the
        // device list screen is read.
        idle(10000);
        WaterCup_listActivity picker = next(screen, WaterCup_listActivity.class);
        ListView devices = picker.findViewById(R.id.list_device);
        tapRow(devices, 0);
        // The picker's result intent is handed back to the cup screen by hand, because Robolectric
        // does not pass results between activities on its own.
        shadowOf(screen).receiveResult(new Intent(screen, WaterCup_listActivity.class),
                Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle(1500);
        assertEquals("设备已连接", ((TextView) screen.findViewById(R.id.status)).getText().toString());
        assertEquals("180ml", ((TextView) screen.findViewById(R.id.textview_amount)).getText().toString());
        assertEquals("45℃", ((Button) screen.findViewById(R.id.button_temperature)).getText().toString());

        // "drunk": the cup sends today's intake per hour, drawn in the chart popup
        click(screen, R.id.button_drink);
        idle(100);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        LineData today = ((LineChart) popup.getContentView().findViewById(R.id.linechart)).getData();
        // Twenty-four x values, one per hour of the day. The slot at the current hour, taken from
        // now through Calendar, holds the 150 ml drink made at now.
        assertEquals(24, today.getXVals().size());
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        Entry slot = today.getDataSets().get(0).getEntryForXIndex(c.get(Calendar.HOUR_OF_DAY));
        assertEquals(150f, slot.getVal(), 0.01f);

        // the reminder, from the right key's drawer: the switch sends on, the cup's echo confirms it
        click(screen, R.id.navi_right_image);
        click(screen, R.id.drawer_remind);
        WaterCup_RemindActivity remind = next(screen, WaterCup_RemindActivity.class);
        click(remind, R.id.cup_remind_switch);
        idle(100);
        // Both sides are checked: the cup's own state shows the command arrived, and the label
        // shows the echo was handled.
        assertTrue(cup.isRemindOn());
        assertEquals("提醒（开）", ((TextView) remind.findViewById(R.id.text_status)).getText().toString());
        // The reminder screen is closed so the drawer can be opened again on the cup screen.
        remind.finish();

        // the month history comes live from the cup, is kept locally, and uploads
        click(screen, R.id.navi_right_image);
        click(screen, R.id.drawer_history);
        WaterCup_HistoryActivity history = next(screen, WaterCup_HistoryActivity.class);
        idle(100);
        LineData month = ((LineChart) history.findViewById(R.id.chart)).getData();
        // Two entries, in drinking order: 200 ml an hour ago, then 150 ml now.
        assertEquals(2, month.getXVals().size());
        assertEquals(200f, month.getDataSets().get(0).getEntries().get(0).getVal(), 0.01f);
        assertEquals(150f, month.getDataSets().get(0).getEntries().get(1).getVal(), 0.01f);
        String thisMonth = ((TextView) history.findViewById(R.id.textview_date)).getText().toString();
        // Queried by the date label's own text, so the stored month key and the label share one
        // format. getMonthList parses cup_str into the two drinks.
        CUPRECORDOFMONTH stored = new com.belraria.framework.activeandroid.query.Select()
                .from(CUPRECORDOFMONTH.class).where("month = ?", thisMonth).executeSingle();
        assertEquals(2, stored.getMonthList(stored.cup_str).size());

        // the live month can't be uploaded; last month, kept on the phone and not yet uploaded, can
        ImageView upload = history.findViewById(R.id.navi_right_image);
        assertFalse(upload.isEnabled());
        // The greyed icon's ConstantState is kept so its identity can be compared later: it
        // differs once an uploadable month is shown, and it is the same again after the sync.
        Drawable.ConstantState grey = upload.getDrawable().getCurrent().getConstantState();
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // Last month is built by hand with one 300 ml record: its month comes from formatYearMonth
        // and its add_time from formatDate. isUpdate is left unset; after the sync below it reads
        // 1.
        CUPRECORDOFMONTH kept = new CUPRECORDOFMONTH();
        kept.month = DateUtils.formatYearMonth(last.getTimeInMillis());
        kept.cup_str = "[{\"water\":300,\"add_time\":\"" + DateUtils.formatDate(last.getTimeInMillis()) + "\"}]";
        kept.save();
        click(history, R.id.button_prev);
        assertEquals(kept.month, ((TextView) history.findViewById(R.id.textview_date)).getText().toString());
        assertNotSame(grey, upload.getDrawable().getCurrent().getConstantState());
        click(history, R.id.navi_right_image);
        await(() -> "同步成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, new com.belraria.framework.activeandroid.query.Select()
                .from(CUPRECORDOFMONTH.class).where("month = ?", kept.month).<CUPRECORDOFMONTH>executeSingle().isUpdate);
        assertSame(grey, upload.getDrawable().getCurrent().getConstantState());

        // the server got that month's kept records: with the phone's row gone, they come from there
        com.belraria.framework.activeandroid.ActiveAndroid.getDatabase()
                .delete("CUPRECORDOFMONTH", "month = ?", new String[]{kept.month});
        click(history, R.id.button_next);
        click(history, R.id.button_prev);
        await(() -> {
            LineData shown = ((LineChart) history.findViewById(R.id.chart)).getData();
            return shown.getDataSets().get(0).getEntries().size() == 1
                    && shown.getDataSets().get(0).getEntries().get(0).getVal() == 300f;
        });
    }
}
