/*
 * Receives a mode's applied CookSettings, or notice that the mode was stopped.
 */
package com.quabetix.ywmcooker.mode;

import com.quabetix.ywmcooker.model.CookSettings;

public interface CookModeListener {

	public void onSettingsApplied(CookSettings settings);
	
	public void onStopped();
}
