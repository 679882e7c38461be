/*
 * Connects the singleton BluetoothController to simulated scales and records what the listener
 * hears. The test class is itself the listener, so every callback lands in one events list. An
 * accepted advertisement gives a connect, and a power-off gives a disconnect. An advertisement
 * without the expected frame is ignored. Only advancing the clock by SCAN_TIMEOUT with no
 * advertisement gives a failure carrying the error message.
 */
package com.quabetix.ble.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quabetix.ble.chipsea.ChipseaDevice;
import com.quabetix.ble.device.BaseBleDevice;
import com.quabetix.ble.error.BluetoothError;
import com.quabetix.device.connect.session.IcomWeightDevice;
import com.quabetix.stubdevice.AicareScale;
import com.quabetix.stubdevice.BleStandIn;
import com.quabetix.stubdevice.ChipseaScale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * BluetoothController's link to a stand-in scale: which advertisement it takes, a lost link, no scale in range.
 */
@RunWith(RobolectricTestRunner.class)
public class ScaleLinkTest implements BluetoothListener {

    /**
     * Filled in callback order by the three listener methods; each test compares its toString.
     */
    final List<String> events = new ArrayList<String>();

    @Override public void onConnected(BaseBleDevice device) { events.add("connected"); }
    @Override public void onDisconnected() { events.add("disconnected"); }
    @Override public void onConnectFailed(BluetoothError error) { events.add("failed " + error.getMessage()); }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The controller is a shared singleton, so release comes before the device and listener are
     * set. This keeps state left by an earlier test from leaking in.
     */
    BluetoothController controller(BaseBleDevice device) {
        BluetoothController c = BluetoothController.getInstance();
        c.release();
        c.setDevice(device);
        c.setListener(this);
        return c;
    }

    @Test
    public void chipseaPoweredOffIsReportedDisconnected() {
        ChipseaScale scale = new ChipseaScale("00:11:22:33:44:01");
        ChipseaDevice device = new ChipseaDevice();
        controller(device).connect(false);
        scale.advertise(BleStandIn.scanRecord("Chipsea-BLE", new byte[0]));
        // Scan results and listener callbacks reach the events list only when the main looper
        // runs.
        idle();
        assertEquals("[connected]", events.toString());
        scale.powerOff();
        idle();
        assertEquals("[connected, disconnected]", events.toString());
        assertFalse(device.isConnected());
    }

    @Test
    public void des102IsMatchedOnlyByItsAc02Frame() {
        AicareScale scale = new AicareScale("00:11:22:33:44:02");
        controller(new IcomWeightDevice()).connect(false);
        // A record carrying the DES-102 name but only arbitrary bytes gives no callback at all.
        scale.advertise(BleStandIn.scanRecord("DES-102", new byte[]{1, 2, 3}));
        idle();
        assertTrue("no ac02 frame, no match", events.isEmpty());
        // The scale's own default advertisement is the one the controller accepts.
        scale.advertise();
        idle();
        assertEquals("[connected]", events.toString());
    }

    @Test
    public void noScaleInRangeFailsAfterTheScanTimeout() {
        // The scale exists but never advertises, so the scan finds nothing.
        new ChipseaScale("00:11:22:33:44:03");
        controller(new ChipseaDevice()).connect(false);
        idle();
        assertTrue(events.isEmpty());
        // Advancing the looper clock by the full scan timeout is what produces the failure
        // callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BluetoothController.SCAN_TIMEOUT));
        assertEquals("[failed 未找到设备]", events.toString());
    }
}
