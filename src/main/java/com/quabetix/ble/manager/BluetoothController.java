/*
 * Single shared controller, created lazily by getInstance, that holds the current device, the
 * listener, at most one scan callback and at most one GATT. connect or setAutoConnect starts a
 * timed scan whose callback is given this controller; onMatched then opens GATT with the stored
 * autoConnect flag, and the GATT callback, which shares this controller, carries the link on
 * through enableNotify to onReady, or to onLinkLost. Every listener call here is posted through
 * TaskRunner, and failures arrive as a BluetoothError through onConnectFailed. close ends scan and
 * link but keeps device and listener; release drops those too.
 */
package com.quabetix.ble.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.belraria.framework.ApplicationHolder;
import com.quabetix.ble.device.BaseBleDevice;
import com.quabetix.ble.error.BluetoothError;
import com.quabetix.ble.util.TaskRunner;
import com.quabetix.bluetooth.scan.BaseLeScanCallback;

import java.util.UUID;

/**
 * The one BLE link of the app: scans for the current device (by name or its matchDevice),
 * connects GATT, discovers the device's service, turns notifications on and hands them to the
 * device, and writes the device's packets. Connection events reach the listener on the main
 * thread.
 */
public class BluetoothController {

    /** Client characteristic configuration descriptor, written to turn notifications on. */
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final long SCAN_TIMEOUT = 10000L;

    private static BluetoothController instance;

    BaseBleDevice device;
    BluetoothListener listener;
    BluetoothGatt gatt;
    private boolean autoConnect;
    BaseLeScanCallback scanCallback;
    private final ControllerGattCallback gattCallback = new ControllerGattCallback(this);

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized BluetoothController getInstance() {
        if (instance == null) {
            instance = new BluetoothController();
        }
        return instance;
    }

    public BluetoothAdapter getAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public void setDevice(BaseBleDevice device) {
        this.device = device;
    }

    public void addDevice(BaseBleDevice device) {
        setDevice(device);
    }

    public BaseBleDevice getDevice() {
        return device;
    }

    public void setListener(BluetoothListener listener) {
        this.listener = listener;
    }

    /**
     * Scans for the current device and connects to the first match.
     */
    public void connect(boolean autoConnect) {
        // An already linked device needs nothing; otherwise a new scan replaces any scan in
        // progress.
        if (device != null && device.isConnected()) {
            return;
        }
        scan(autoConnect);
    }

    public void connect(BluetoothDevice remote, boolean autoConnect) {
        // Ends any scan and any earlier link first, so only one GATT stays open.
        stopScan();
        closeGatt();
        if (device != null) {
            device.deviceAddress = remote.getAddress();
        }
        gatt = remote.connectGatt(ApplicationHolder.getApplication(), autoConnect, gattCallback);
    }

    /**
     * Screens that only ask for a link (the blood-pressure screen) rely on this to start one.
     */
    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
        // Starts a link only when no GATT is open and no scan runs; otherwise only the flag
        // changes, and onMatched uses it for the next connection.
        if (gatt == null && scanCallback == null) {
            connect(autoConnect);
        }
    }

    public void scan(boolean autoConnect) {
        this.autoConnect = autoConnect;
        BluetoothAdapter adapter = getAdapter();
        // No device, no adapter or Bluetooth switched off all end in the same failure report.
        if (device == null || adapter == null || !adapter.isEnabled()) {
            fail("蓝牙未开启");
            return;
        }
        startScan(new MatchScanCallback(this, SCAN_TIMEOUT));
    }

    public void startScan(BaseLeScanCallback callback) {
        stopScan();
        BluetoothAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        // Stored before scanning begins, so stopScan can end this scan.
        scanCallback = callback;
        callback.setAdapter(adapter);
        adapter.startLeScan(callback);
        callback.startTimeout();
    }

    void stopScan() {
        if (scanCallback != null) {
            // The field is cleared before stopping, so a call back into stopScan during
            // callback.stopScan finds nothing left to stop.
            BaseLeScanCallback callback = scanCallback;
            scanCallback = null;
            callback.stopScan();
        }
    }

    void onMatched(BluetoothDevice remote) {
        connect(remote, autoConnect);
    }

    public boolean send(BluetoothGattCharacteristic characteristic) {
        if (gatt == null || device == null) {
            return false;
        }
        // The write goes to the device's write characteristic inside its service; a missing GATT,
        // device, service or characteristic returns false without writing.
        BluetoothGattService service = gatt.getService(device.serviceUuid);
        if (service == null) {
            return false;
        }
        BluetoothGattCharacteristic target = service.getCharacteristic(device.writeUuid);
        if (target == null) {
            return false;
        }
        // Only the value is copied from the argument; the argument object itself is never written.
        target.setValue(characteristic.getValue());
        // True means the write was started, not that the device received it.
        return gatt.writeCharacteristic(target);
    }

    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        return send(characteristic);
    }

    /**
     * Turns notifications on for the device's notify characteristic; the link counts as up once
     * the descriptor is written (at once when there is none).
     */
    void enableNotify(BluetoothGatt g) {
        BluetoothGattService service = g.getService(device.serviceUuid);
        // A missing service or notify characteristic means the device cannot be used: the link
        // closes and an unsupported-device failure is reported.
        BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(device.notifyUuid);
        if (notify == null) {
            closeGatt();
            fail("设备不支持");
            return;
        }
        g.setCharacteristicNotification(notify, true);
        BluetoothGattDescriptor descriptor = notify.getDescriptor(CCCD);
        if (descriptor == null) {
            onReady();
            return;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        g.writeDescriptor(descriptor);
    }

    void onReady() {
        // Set on the calling thread, so isConnected is already true before the posted listener
        // call runs.
        device.connected = true;
        // Captured now, so the listener gets the device that connected even if release clears the
        // field before the post runs.
        final BaseBleDevice connectedDevice = device;
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConnected(connectedDevice);
                }
            }
        });
    }

    void onLinkLost() {
        // Read before reset clears it: losing a ready link reports onDisconnected, while a drop
        // before notifications were on reports a connection failure.
        boolean wasConnected = device != null && device.isConnected();
        if (device != null) {
            device.reset();
        }
        closeGatt();
        if (wasConnected) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onDisconnected();
                    }
                }
            });
        } else {
            fail("连接失败");
        }
    }

    void fail(String message) {
        final BluetoothError error = new BluetoothError(message);
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConnectFailed(error);
                }
            }
        });
    }

    private void closeGatt() {
        if (gatt != null) {
            BluetoothGatt old = gatt;
            // The field is cleared before disconnect and close, so nothing else in the controller
            // uses this GATT afterwards.
            gatt = null;
            old.disconnect();
            old.close();
        }
    }

    /**
     * Stops scanning and drops the link.
     */
    public void close() {
        stopScan();
        closeGatt();
        if (device != null) {
            device.reset();
        }
    }

    /**
     * close(), then forgets the device and the listener.
     */
    public void release() {
        close();
        // Cleared after close, so close can still reset the device.
        device = null;
        listener = null;
    }
}
