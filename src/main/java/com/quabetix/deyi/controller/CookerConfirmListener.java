/*
 * Receives the CookSettings that DualCookerTimeView filled when confirm is pressed.
 */
package com.quabetix.deyi.controller;

import com.quabetix.ywmcooker.model.CookSettings;

public interface CookerConfirmListener {

    public void onConfirmed(CookSettings cooker);

}
