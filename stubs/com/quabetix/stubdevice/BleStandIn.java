// Stand-in for a BLE peripheral (the scales, and the base for the other BLE devices): it lives
// behind Robolectric's Bluetooth shadows, accepts the app's GATT link, offers one service with a
// notify and a write characteristic, hears the app's writes and sends notifications.
package com.quabetix.stubdevice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Sits between the shadow GATT and the app's callback: every event is handed on, writes reach
 * onCommand, and once the app has turned notifications on, notify() sends frames. Answers are
 * posted to the main looper, as a real link answers later.
 */
public abstract class BleStandIn extends BluetoothGattCallback implements RoboBluetooth.GattAcceptor {

    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final BluetoothDevice device;
    final UUID serviceUuid;
    final UUID notifyUuid;
    final UUID writeUuid;
    BluetoothGatt gatt;
    BluetoothGattCallback app;
    BluetoothGattCharacteristic notifyCharacteristic;
    boolean notifying;

    protected BleStandIn(String address, String name, UUID service, UUID notify, UUID write) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        RoboBluetooth.setEnabled(adapter, true);
        device = adapter.getRemoteDevice(address);
        RoboBluetooth.setName(device, name);
        serviceUuid = service;
        notifyUuid = notify;
        writeUuid = write;
        RoboBluetooth.onGattConnection(device, this);
    }

    /** What the device does with a write from the app. */
    protected abstract void onCommand(byte[] command);

    /** Called once the app has turned notifications on. */
    protected void onNotifyEnabled() {
    }

    @Override
    public void accept(final BluetoothGatt g) {
        gatt = g;
        notifying = false;
        app = RoboBluetooth.getCallback(g);
        BluetoothGattService service = new BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notifyCharacteristic = new BluetoothGattCharacteristic(notifyUuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notifyCharacteristic);
        service.addCharacteristic(new BluetoothGattCharacteristic(writeUuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        RoboBluetooth.addService(g, service);
        RoboBluetooth.allowNotification(g, notifyCharacteristic);
        RoboBluetooth.setCallback(g, this);
        later(new Runnable() {
            @Override
            public void run() {
                g.connect();
            }
        });
    }

    /** Sends one scan result with this scan record to every running LE scan. */
    public void advertise(byte[] scanRecord) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        for (BluetoothAdapter.LeScanCallback callback : RoboBluetooth.scanCallbacks(adapter)) {
            callback.onLeScan(device, -60, scanRecord);
        }
    }

    /** A scan record: the flags, the complete name, and manufacturer data holding payload. */
    public static byte[] scanRecord(String name, byte[] payload) {
        byte[] n = name.getBytes();
        byte[] r = new byte[3 + 2 + n.length + 2 + payload.length];
        int i = 0;
        r[i++] = 2;
        r[i++] = 0x01;
        r[i++] = 0x06;
        r[i++] = (byte) (n.length + 1);
        r[i++] = 0x09;
        System.arraycopy(n, 0, r, i, n.length);
        i += n.length;
        r[i++] = (byte) (payload.length + 1);
        r[i++] = (byte) 0xFF;
        System.arraycopy(payload, 0, r, i, payload.length);
        return r;
    }

    public boolean isNotifying() {
        return notifying;
    }

    /** Sends a notification frame, if the app listens. */
    protected void notify(byte[] frame) {
        if (notifying) {
            notifyCharacteristic.setValue(frame);
            app.onCharacteristicChanged(gatt, notifyCharacteristic);
        }
    }

    /** The device goes away: the app's link reports the disconnect. */
    public void powerOff() {
        if (gatt != null && app != null) {
            notifying = false;
            app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, android.bluetooth.BluetoothProfile.STATE_DISCONNECTED);
        }
    }

    static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        app.onConnectionStateChange(g, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        app.onServicesDiscovered(g, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
        app.onDescriptorWrite(g, descriptor, status);
        if (CCCD.equals(descriptor.getUuid())) {
            notifying = java.util.Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (notifying) {
                later(new Runnable() {
                    @Override
                    public void run() {
                        onNotifyEnabled();
                    }
                });
            }
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
        app.onCharacteristicWrite(g, characteristic, status);
        final byte[] command = characteristic.getValue().clone();
        later(new Runnable() {
            @Override
            public void run() {
                onCommand(command);
            }
        });
    }
}
