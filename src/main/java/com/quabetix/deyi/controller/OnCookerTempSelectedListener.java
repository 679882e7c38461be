/*
 * Callback through which CookerTempPopup passes its CookSettings object when confirm is tapped.
 */
package com.quabetix.deyi.controller;

import com.quabetix.ywmcooker.model.CookSettings;

public interface OnCookerTempSelectedListener {
	
	void onCookerTempSelected(CookSettings config);
}
