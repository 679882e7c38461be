package com.quabetix.ble.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

/**
 * A BLE device as BluetoothController sees it: the service with its notify and write
 * characteristics, the names it advertises under, and what it does with a notification.
 * Subclasses name themselves with name/altName or deviceName/deviceModel/deviceAlias.
 */
public class BaseBleDevice {

    public UUID serviceUuid;
    public UUID notifyUuid;
    public UUID writeUuid;

    public String name;
    public String altName;
    public String deviceName;
    public String deviceModel;
    public String deviceAlias;
    public String deviceAddress;

    /**
     * The value to write; the controller sends it on writeUuid. One object under three names.
     */
    public BluetoothGattCharacteristic packet = new BluetoothGattCharacteristic(null,
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
    public BluetoothGattCharacteristic writeCharacteristic = packet;
    public BluetoothGattCharacteristic commandCharacteristic = packet;

    public final State bluetoothState = new State();

    /**
     * Set by the controller once notifications are on, cleared on disconnect.
     */
    public boolean connected;

    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    /**
     * A scan result is this device when its name is one of the device's names (any case).
     */
    public boolean matchDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        String found = device.getName();
        if (found == null) {
            return false;
        }
        String[] names = {name, altName, deviceName, deviceModel, deviceAlias};
        for (String n : names) {
            if (n != null && n.length() > 0 && n.equalsIgnoreCase(found)) {
                deviceAddress = device.getAddress();
                return true;
            }
        }
        return false;
    }

    public boolean isConnected() {
        return connected;
    }

    public String getName() {
        return name != null ? name : deviceName;
    }

    public void reset() {
        connected = false;
    }

    /**
     * Whether Bluetooth is on.
     */
    public static class State {
        public boolean isReady() {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter != null && adapter.isEnabled();
        }
    }
}
