package com.quabetix.ble.manager;

import com.quabetix.ble.device.BaseBleDevice;
import com.quabetix.ble.error.BluetoothError;

/**
 * Connection events of BluetoothController, called on the main thread.
 */
public interface BluetoothListener {

    void onConnected(BaseBleDevice device);

    void onDisconnected();

    void onConnectFailed(BluetoothError error);
}
