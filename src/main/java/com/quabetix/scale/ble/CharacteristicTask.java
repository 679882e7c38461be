/*
 * Posted by ScaleGattDevice after each parsed notification; when run, it forwards owner.result to
 * the listener only if the characteristic is the notify one and the result is valid, reading the
 * shared result at run time.
 */
package com.quabetix.scale.ble;

import android.bluetooth.BluetoothGattCharacteristic;

class CharacteristicTask implements Runnable {
    final ScaleGattDevice owner;
    final BluetoothGattCharacteristic characteristic;

    CharacteristicTask(ScaleGattDevice device, BluetoothGattCharacteristic characteristic) {
        this.owner = device;
        this.characteristic = characteristic;
    }

    @Override
    public void run() {
        if (characteristic.getUuid().equals(owner.notifyUuid) && owner.result.valid) {
            owner.listener.onResult(owner.result);
        }
    }
}
