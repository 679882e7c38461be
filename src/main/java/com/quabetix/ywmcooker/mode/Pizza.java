/*
 * Mode that shows a CookerTimeView2 when started. Settings selected there are tagged with this
 * mode's index and handed to the CookModeListener; stopping only notifies that listener.
 */
package com.quabetix.ywmcooker.mode;

import android.app.Activity;
import android.content.Context;

import com.quabetix.deyi.controller.CookerTimeSelectedListener;
import com.quabetix.deyi.controller.CookerTimeView2;
import com.quabetix.ywmcooker.model.CookSettings;

public class Pizza  extends CookMode implements CookerTimeSelectedListener {

	public CookerTimeView2 device;

    private Pizza() { 
		super();
        this.iconRes = 2130838278; 
        this.imageRes = 2130838300;
        this.name = "披萨";
    }

	/**
	 * A non-Activity context makes the cast throw; each call replaces device with a new view.
	 */
	@Override
	public void startCooking(Context context) {
		 device = new CookerTimeView2((Activity)context);
	     device.setListener(this);
	     device.setTitle("披萨设定");
	     device.show2();
	}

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
