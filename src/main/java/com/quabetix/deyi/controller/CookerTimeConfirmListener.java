/*
 * Receives the CookSettings that CookerTimeView filled when confirm is pressed.
 */
package com.quabetix.deyi.controller;

import com.quabetix.ywmcooker.model.CookSettings;

public interface CookerTimeConfirmListener {

    public void onConfirmed(CookSettings cooker);

}
