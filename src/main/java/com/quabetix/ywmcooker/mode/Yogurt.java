/*
 * Mode that opens a CookerTimeView on start. Its confirmed settings are tagged with this mode's
 * index and forwarded to the CookModeListener; stopCooking only tells that listener the mode
 * stopped.
 */
package com.quabetix.ywmcooker.mode;

import android.app.Activity;
import android.content.Context;

import com.quabetix.deyi.controller.CookerTimeConfirmListener;
import com.quabetix.deyi.controller.CookerTimeView;
import com.quabetix.ywmcooker.model.CookSettings;

public class Yogurt extends CookMode implements CookerTimeConfirmListener {

	public CookerTimeView device;

    private Yogurt() { 
		super();
        this.iconRes = 2130838276; 
        this.imageRes = 2130838298;
        this.name = "酸奶";
    }

    /**
     * Throws ClassCastException unless the context is an Activity; each call replaces device with
     * a new view.
     */
    public void startCooking(Context context){
        device = new CookerTimeView((Activity) context);
        device.setListener(this);
        device.setTitle("酸奶设定");
	    device.show2();
    }
    
	@Override
	public void onConfirmed(CookSettings settings) {
		settings.modeIndex = this.getIndex();
		if(this.listener!=null){
			this.listener.onSettingsApplied(settings);
		}
	}
	@Override
	public void stopCooking(Context context) {
		if(listener!=null){
			listener.onStopped();
		}
	}



}
