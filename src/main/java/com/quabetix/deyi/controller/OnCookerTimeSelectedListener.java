/*
 * Callback through which CookerTimePopup passes its CookSettings object when confirm is tapped.
 */
package com.quabetix.deyi.controller;

import com.quabetix.ywmcooker.model.CookSettings;

public interface OnCookerTimeSelectedListener {
	
	void onCookerTimeSelected(CookSettings config);
}
