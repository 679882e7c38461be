/*
 * Mode that shows a CookerTempPopup when started. The chosen settings return through
 * onCookerTempSelected, receive this mode's index and are passed to the CookModeListener; stopping
 * only sends onStopped.
 */
package com.quabetix.ywmcooker.mode;

import android.app.Activity;
import android.content.Context;

import com.quabetix.deyi.controller.CookerTempPopup;
import com.quabetix.deyi.controller.OnCookerTempSelectedListener;
import com.quabetix.ywmcooker.model.CookSettings;

public class Frying extends CookMode  implements OnCookerTempSelectedListener {

    public CookerTempPopup device;

	private Frying() { 
		super();
        this.iconRes = 2130838281; 
        this.imageRes = 2130838303;
        this.name = "油炸";
	}
    /**
     * The context must be an Activity. The popup is titled with the mode name followed by "设定" and
     * reports to this object.
     */
    public void startCooking(Context context){
        device = new CookerTempPopup((Activity) context);
        device.setOnCookerTempSelectedListener(this);
        device.setTitle("油炸设定");
	    device.show2();
    }
	@Override
	public void onCookerTempSelected(CookSettings settings) {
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
