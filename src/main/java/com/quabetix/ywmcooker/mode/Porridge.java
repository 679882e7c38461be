/*
 * Mode backed by a DualCookerTimeView. On start the view is shown, and its confirmed settings get
 * this mode's index and go to the CookModeListener; stopCooking only sends onStopped.
 */
package com.quabetix.ywmcooker.mode;

import android.app.Activity;
import android.content.Context;

import com.quabetix.deyi.controller.CookerConfirmListener;
import com.quabetix.deyi.controller.DualCookerTimeView;
import com.quabetix.ywmcooker.model.CookSettings;

public class Porridge  extends CookMode implements CookerConfirmListener{

	public DualCookerTimeView device;
    private Porridge() { 
		super();
        this.iconRes = 2130838271; 
        this.imageRes = 2130838293;
        this.name = "煮粥";
    }


	/**
	 * The context must be an Activity. The title is the mode name followed by "设定", and the view
	 * reports to onConfirmed.
	 */
	@Override
	public void startCooking(Context context) {
	     device = new DualCookerTimeView((Activity)context);
	     device.setListener(this);
	     device.setTitle("煮粥设定");
	     device.show2();
	}

	/**
	 * Settings are forwarded only if a listener is set.
	 */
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
