package com.quabetix.ble.error;

/**
 * Why a connection failed; the screens show getMessage().
 */
public class BluetoothError extends Exception {

    public BluetoothError(String message) {
        super(message);
    }
}
