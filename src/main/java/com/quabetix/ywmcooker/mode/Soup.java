/*
 * Cooking mode backed by a DualCookerTimeView. Its confirmation gets this mode's index and is
 * forwarded to the CookModeListener; stopping only sends onStopped.
 */
package com.quabetix.ywmcooker.mode;

import android.app.Activity;
import android.content.Context;

import com.quabetix.deyi.controller.CookerConfirmListener;
import com.quabetix.deyi.controller.DualCookerTimeView;
import com.quabetix.ywmcooker.model.CookSettings;

public class Soup extends CookMode implements CookerConfirmListener {

	public DualCookerTimeView device;
    private Soup() { 
		super();
        this.iconRes = 2130838273; 
        this.imageRes = 2130838295;
        this.name = "煲汤";
    }

	/**
	 * Throws ClassCastException for a non-Activity context. This object is set as the view's
	 * listener before it is shown.
	 */
	@Override
	public void startCooking(Context context) {
		 device = new DualCookerTimeView((Activity)context);
	     device.setListener(this);
	     device.setTitle("煲汤设定");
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
