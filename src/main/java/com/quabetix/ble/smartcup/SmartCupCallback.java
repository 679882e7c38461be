/*
 * Receives the shared CupData after each notification from the cup.
 */
package com.quabetix.ble.smartcup;

public interface SmartCupCallback {
    void onCupUpdate(CupData cupData);
}
