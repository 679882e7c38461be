/*
 * Connects a weight-only scale. Notifications from the notify characteristic are decoded into one
 * reused DeiReading, and a DeiNotifier posted through TaskRunner hands it to the WeightCallback.
 */
package com.quabetix.ble.dei;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.quabetix.ble.util.TaskRunner;
import com.quabetix.ble.device.BaseBleDevice;

import java.util.UUID;

public class DeiDevice extends BaseBleDevice {

    /**
     * Three-byte command frames exposed for callers to write; the unit commands differ only in
     * their last byte.
     */
    public static final byte[] cmdStart = {(byte) 0xAA, (byte) 0x03, (byte) 0x00};
    public static final byte[] cmdUnitKg = {(byte) 0xAA, (byte) 0x02, (byte) 0x01};
    public static final byte[] cmdUnitLb = {(byte) 0xAA, (byte) 0x02, (byte) 0x02};
    public static final byte[] cmdUnitSt = {(byte) 0xAA, (byte) 0x02, (byte) 0x03};
    public static final byte[] cmdUnitJin = {(byte) 0xAA, (byte) 0x02, (byte) 0x04};

    public DeiReading reading = new DeiReading();

    WeightCallback listener;

    public DeiDevice() {
        super();
        serviceUuid = UUID.fromString("00001910-0000-1000-8000-00805f9b34fb");
        notifyUuid = UUID.fromString("0000FFF4-0000-1000-8000-00805f9b34fb");
        writeUuid = UUID.fromString("0000FFF2-0000-1000-8000-00805f9b34fb");
        this.name = "DEI-B68";
        this.altName = "DEI-B68";
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // UUID.equals compares numerically, so the uppercase string in the constructor still
        // matches; other characteristics are ignored.
        if(characteristic.getUuid().equals(notifyUuid)){
            final byte[] value = characteristic.getValue();
            reading.parseWeight(value);
            if(listener!=null){
                // The notifier reads reading when it runs, so a later packet may replace the
                // weight first.
                TaskRunner.post(new DeiNotifier(this));
            }
        }
    }

    public void setListener(WeightCallback listener) {
        this.listener = listener;
    }
}
