/*
 * Receives a DeiReading each time DeiDevice decodes a weight notification.
 */
package com.quabetix.ble.dei;

public interface WeightCallback {
    void onReading(DeiReading reading);
}
