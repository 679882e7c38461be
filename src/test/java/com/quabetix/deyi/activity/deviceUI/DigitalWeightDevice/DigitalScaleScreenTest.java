/*
 * Runs the two digital-scale screens against simulated devices and the server. settle pumps the
 * main looper until the weight label shows a given text, or for a short while when given null.
 * weighAndUpload makes one reading, checks the label and the enabled ring, then taps the ring and
 * reads the weight back from the body-parameter screen's intent. historyShows opens the history
 * and compares its rows with the expected weights in order. The ChipseaScale test connects first;
 * the AdvertisingScale test needs no connect, and after pause a new reading no longer changes the
 * label.
 */
package com.quabetix.deyi.activity.deviceUI.DigitalWeightDevice;

import static com.quabetix.deyi.activity.Screens.await;
import static com.quabetix.deyi.activity.Screens.click;
import static com.quabetix.deyi.activity.Screens.loggedIn;
import static com.quabetix.deyi.activity.Screens.next;
import static com.quabetix.deyi.activity.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.deviceUI.Weightdevice.Weight_BodyParamActivity;
import com.quabetix.deyi.activity.deviceUI.Weightdevice.Weight_HistoryActivity;
import com.quabetix.deyi.protocol.BODY_PARAM;
import com.quabetix.stubdevice.AdvertisingScale;
import com.quabetix.stubdevice.BleStandIn;
import com.quabetix.stubdevice.ChipseaScale;
import com.quabetix.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/**
 * The digital scales as a user meets them: the Chipsea scale connects and the advertising scale
 * is read from its scan records; each reading shows, uploads (steelyard/add_steelyard) and lands
 * in the history.
 */
@RunWith(RobolectricTestRunner.class)
public class DigitalScaleScreenTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        loggedIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper until the weight label shows text (or a short while, for null). */
    static void settle(Activity a, String text) throws InterruptedException {
        // At most 300 rounds. With text it sleeps 10 ms per round until the label matches, about 3
        // s at most. With null it sleeps in rounds 0 to 20 only, about 210 ms, then idles without
        // sleeping.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (text != null && text.equals(label(a, R.id.digitalWeightLabel))) {
                return;
            }
            Thread.sleep(text == null && i > 20 ? 0 : 10);
        }
    }

    static String label(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the ring and waits for the body-parameter screen the upload opens. */
    static double upload(Activity a) throws InterruptedException {
        click(a, R.id.roundProgressBar);
        Intent next = started(a, Weight_BodyParamActivity.class);
        // The extra is a list of BODY_PARAM, and the test reads the element at index 1 as the
        // uploaded weight.
        ArrayList params = (ArrayList) next.getSerializableExtra("weight");
        return ((BODY_PARAM) params.get(1)).value;
    }

    void weighAndUpload(Activity a, Runnable weigh, String shown, double stored) throws InterruptedException {
        weigh.run();
        settle(a, shown);
        assertEquals(shown, label(a, R.id.digitalWeightLabel));
        // The ring must be enabled once a reading is shown, or the upload tap would do nothing.
        assertTrue(a.findViewById(R.id.roundProgressBar).isEnabled());
        assertEquals(stored, upload(a), 0.001);
    }

    /** The history key of scale screen a opens the history, which lists the weights. */
    void historyShows(Activity a, String... weights) throws InterruptedException {
        click(a, R.id.navi_right_image);
        Activity history = next(a, Weight_HistoryActivity.class);
        ListView list = (ListView) history.findViewById(R.id.listview);
        await(() -> list.getAdapter() != null);
        // The history must hold exactly the given weights, in the order they were taken.
        assertEquals(weights.length, list.getAdapter().getCount());
        for (int i = 0; i < weights.length; i++) {
            assertEquals(Double.parseDouble(weights[i]), ((BODY_PARAM) list.getAdapter().getItem(i)).value, 0.001);
        }
    }

    @Test
    public void chipseaScaleConnectsShowsUploadsAndTheHistoryHoldsBoth() throws Exception {
        final ChipseaScale scale = new ChipseaScale("00:11:22:33:44:10");
        ActivityController<Device_DigitalWeightActivity> c = Robolectric.buildActivity(Device_DigitalWeightActivity.class).setup();
        // Gives the screen window focus, as a visible activity would have.
        c.windowFocusChanged(true);
        final Activity a = c.get();
        click(a, R.id.digital_weight_connect);
        // The device is found by its advertised name with an empty payload after it.
        scale.advertise(BleStandIn.scanRecord("Chipsea-BLE", new byte[0]));
        // No label text is expected yet, so this only pumps the looper for about 210 ms while the
        // connection completes.
        settle(a, null);
        assertEquals("连接成功", label(a, R.id.digital_weight_connect));

        weighAndUpload(a, new Runnable() { public void run() { scale.weigh(70.0f); } }, "70.0", 70.0);
        // The BMI label is computed from the 70.0 kg reading and the logged-in user's data.
        assertEquals("23.7", label(a, R.id.bmiLabel));
        weighAndUpload(a, new Runnable() { public void run() { scale.weigh(82.4f); } }, "82.4", 82.4);
        historyShows(a, "70.0", "82.4");
    }

    @Test
    public void advertisingScaleIsReadFromScanRecordsWhileResumed() throws Exception {
        final AdvertisingScale scale = new AdvertisingScale("00:11:22:33:44:11", "iComon");
        ActivityController<IComonDevice_DigitalWeightActivity> c = Robolectric.buildActivity(IComonDevice_DigitalWeightActivity.class).setup();
        c.windowFocusChanged(true);
        final Activity a = c.get();
        // The second weigh argument is shown on weightLabel, even when negative as in the next
        // reading.
        weighAndUpload(a, new Runnable() { public void run() { scale.weigh(70.0f, 36.5f); } }, "70.0", 70.0);
        assertEquals("36.5", label(a, R.id.weightLabel));
        weighAndUpload(a, new Runnable() { public void run() { scale.weigh(82.4f, -5.2f); } }, "82.4", 82.4);
        assertEquals("-5.2", label(a, R.id.weightLabel));
        historyShows(a, "70.0", "82.4");

        // Pausing the screen stops it from taking readings, so the 90.0 kg reading leaves the
        // label at 82.4.
        c.pause();
        scale.weigh(90.0f, 36.5f);
        settle(a, null);
        assertEquals("82.4", label(a, R.id.digitalWeightLabel));
    }
}
