/*
 * Receives a parsed scale reading; ChipseaNotifier picks the method from its dataType.
 */
package com.quabetix.ble.chipsea;

public interface ChipseaCallback {
    void onWeightOnly(ChipseaReading reading);

    void onFullMeasure(ChipseaReading reading);

    void onStatusReady(ChipseaReading reading);
}
