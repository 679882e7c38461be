/*
 * A mode that opens no view: starting it immediately reports fresh CookSettings with warm set and
 * this mode's index.
 */
package com.quabetix.ywmcooker.mode;

import android.content.Context;

import com.quabetix.ywmcooker.model.CookSettings;

public class KeepWarm extends CookMode {

    private KeepWarm() { 
		super();
        this.iconRes = 2130838270; 
        this.imageRes = 2130838292;
        this.name = "保温";
    }

	/**
	 * Nothing is sent if no listener is set; the context is not used.
	 */
	@Override
	public void startCooking(Context context) {
        CookSettings settings = new CookSettings();
        settings.modeIndex = this.getIndex();
        settings.warm = true;
		if(listener!=null){
			listener.onSettingsApplied(settings);
		}
	}

	@Override
	public void stopCooking(Context context) {
		if(listener!=null){
			listener.onStopped();
		}
	}
}
