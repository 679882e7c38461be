/*
 * Callback that receives the CookSettings a user confirmed in CookerTimeView2.
 */
package com.quabetix.deyi.controller;

import com.quabetix.ywmcooker.model.CookSettings;

public interface CookerTimeSelectedListener {
    void onSelected(CookSettings settings);
}
