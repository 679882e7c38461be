package com.quabetix.ble.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quabetix.ble.chipsea.ChipseaCallback;
import com.quabetix.ble.chipsea.ChipseaDevice;
import com.quabetix.ble.chipsea.ChipseaReading;
import com.quabetix.ble.device.BaseBleDevice;
import com.quabetix.ble.error.BluetoothError;
import com.quabetix.device.connect.session.IcomWeightDevice;
import com.quabetix.deyi.protocol.USER;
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
 * A scale's reading reaches the app through BluetoothController and the stand-in scale.
 */
@RunWith(RobolectricTestRunner.class)
public class ScaleLinkTest implements BluetoothListener, ChipseaCallback {

    final List<String> events = new ArrayList<String>();
    ChipseaReading last;

    @Override public void onConnected(BaseBleDevice device) { events.add("connected"); }
    @Override public void onDisconnected() { events.add("disconnected"); }
    @Override public void onConnectFailed(BluetoothError error) { events.add("failed " + error.getMessage()); }
    @Override public void onWeightOnly(ChipseaReading r) { events.add("weight " + r.weight); last = r; }
    @Override public void onFullMeasure(ChipseaReading r) { events.add("full " + r.weight); last = r; }
    @Override public void onStatusReady(ChipseaReading r) { events.add("over " + r.weight); }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    BluetoothController controller(BaseBleDevice device) {
        BluetoothController c = BluetoothController.getInstance();
        c.release();
        c.setDevice(device);
        c.setListener(this);
        return c;
    }

    @Test
    public void chipseaWeightAndBodyValuesReachTheScreenCallbacks() {
        ChipseaScale scale = new ChipseaScale("00:11:22:33:44:01");
        scale.setBody(18.5f, 55.2f, 30.1f, 1500f, 6f, 2.8f);
        ChipseaDevice device = new ChipseaDevice();
        device.setListener(this);
        BluetoothController c = controller(device);
        c.connect(false);
        scale.advertise(BleStandIn.scanRecord("Chipsea-BLE", new byte[0]));
        idle();
        assertEquals("[connected]", events.toString());
        assertTrue(device.isConnected() && scale.isNotifying());

        scale.weigh(70.0f);
        idle();
        assertEquals("weight 70.0", events.get(1));
        device.sendMeasurement(c, 7, 1, 30, 175, 0);
        idle();
        assertEquals("full 70.0", events.get(events.size() - 1));
        assertEquals(18.5f, last.fat, 0.01f);
        assertEquals(2.8f, last.bone, 0.01f);
        assertTrue(last.isValid());

        scale.weigh(82.4f);
        idle();
        assertEquals("weight 82.4", events.get(events.size() - 1));

        scale.powerOff();
        idle();
        assertEquals("disconnected", events.get(events.size() - 1));
        assertFalse(device.isConnected());
    }

    @Test
    public void des102GetsTheUserAndReportsStableWeight() {
        AicareScale scale = new AicareScale("00:11:22:33:44:02");
        IcomWeightDevice device = new IcomWeightDevice();
        device.setCallback(this);
        BluetoothController c = controller(device);
        c.connect(false);
        scale.advertise(BleStandIn.scanRecord("DES-102", new byte[]{1, 2, 3}));
        idle();
        assertTrue("no ac02 frame, no match", events.isEmpty());
        scale.advertise();
        idle();
        assertEquals("[connected]", events.toString());

        USER user = new USER();
        user.setUid(9);
        user.setGender("男");
        user.setAge(30);
        user.setHeight(175);
        device.syncAicareInfo(c, user);
        idle();
        assertEquals(9, scale.userId);
        assertEquals(1, scale.gender);
        assertEquals(175, scale.height);

        scale.weigh(70.0f);
        idle();
        assertEquals("[connected, weight 70.0, full 70.0, over 70.0]", events.toString());
    }

    @Test
    public void noScaleInRangeFailsAfterTheScanTimeout() {
        new ChipseaScale("00:11:22:33:44:03");
        controller(new ChipseaDevice()).connect(false);
        idle();
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BluetoothController.SCAN_TIMEOUT));
        assertEquals("[failed 未找到设备]", events.toString());
    }
}
