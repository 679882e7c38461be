/*
 * Cooking mode that opens a CookerTimeView2 on start. Its onSelected callback stamps the settings
 * with this mode's index and hands them to the CookModeListener; stopCooking only notifies that
 * listener.
 */
package com.quabetix.ywmcooker.mode;

import android.app.Activity;
import android.content.Context;

import com.quabetix.deyi.controller.CookerTimeSelectedListener;
import com.quabetix.deyi.controller.CookerTimeView2;
import com.quabetix.ywmcooker.model.CookSettings;

public class FruitSauce  extends CookMode implements CookerTimeSelectedListener {
	public CookerTimeView2 device;

    private FruitSauce() { 
		super();
        this.iconRes = 2130838279; 
        this.imageRes = 2130838301;
        this.name = "果酱";
    }


	/**
	 * Throws ClassCastException for a non-Activity context; every call replaces device with a new
	 * view.
	 */
	@Override
	public void startCooking(Context context) {
		 device = new CookerTimeView2((Activity)context);
	     device.setListener(this);
	     device.setTitle("果酱设定");
	     device.show2();
	}


	/**
	 * Forwarded only when a listener is set; otherwise the settings are lost.
	 */
	@Override
	public void onSelected(CookSettings settings) {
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
