package com.quabetix.ble.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

/**
 * GATT events of the controller's current link; events of a link already closed are ignored.
 */
class ControllerGattCallback extends BluetoothGattCallback {
    final BluetoothController owner;

    ControllerGattCallback(BluetoothController owner) {
        this.owner = owner;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (gatt != owner.gatt) {
            return;
        }
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            owner.onLinkLost();
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (gatt == owner.gatt && owner.device != null) {
            owner.enableNotify(gatt);
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if (gatt == owner.gatt && owner.device != null && BluetoothController.CCCD.equals(descriptor.getUuid())) {
            owner.onReady();
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (gatt == owner.gatt && owner.device != null) {
            owner.device.onCharacteristicChanged(gatt, characteristic);
        }
    }
}
