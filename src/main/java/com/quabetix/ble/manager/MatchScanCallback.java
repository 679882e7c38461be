package com.quabetix.ble.manager;

import android.bluetooth.BluetoothDevice;

import com.quabetix.bluetooth.scan.BaseLeScanCallback;

/**
 * Scan of BluetoothController.scan: the first result the current device accepts is connected;
 * no match before the timeout fails the connect.
 */
class MatchScanCallback extends BaseLeScanCallback {
    final BluetoothController owner;
    private boolean found;

    MatchScanCallback(BluetoothController owner, long timeoutMillis) {
        super(timeoutMillis);
        this.owner = owner;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (!found && owner.device != null && owner.device.matchDevice(device, rssi, scanRecord)) {
            found = true;
            owner.onMatched(device);
        }
    }

    @Override
    public void onScanTimeout() {
        if (owner.scanCallback == this) {
            owner.scanCallback = null;
        }
        owner.fail("未找到设备");
    }
}
