/*
 * Receives each valid measurement that CharacteristicTask forwards from notifications.
 */
package com.quabetix.scale.ble;

public interface ResultListener {
    void onResult(MeasureResult result);
}
