/*
 * Mode that opens a CookerQuickView on start. The view reports through onConfigSelected, which
 * writes this mode's index into the settings and forwards them to the CookModeListener; stopping
 * only notifies it.
 */
package com.quabetix.ywmcooker.mode;

import android.app.Activity;
import android.content.Context;

import com.quabetix.deyi.controller.CookerQuickView;
import com.quabetix.deyi.controller.OnConfigSelectedListener;
import com.quabetix.ywmcooker.model.CookSettings;

public class QuickCook extends CookMode  implements OnConfigSelectedListener {

    public CookerQuickView device;

	private QuickCook() { 
		super();
        this.iconRes = 2130838266; 
        this.imageRes = 2130838288;
        this.name = "超快煮";
	}
    /**
     * Throws ClassCastException unless the context is an Activity; the listener is registered
     * before show2.
     */
    public void startCooking(Context context){
	    device = new CookerQuickView((Activity)context);
	    device.setListener(this);
	    device.setTitle("超快煮设定");
	    device.show2();
    }

	@Override
	public void onConfigSelected(CookSettings settings) {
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
