/*
 * Mode that opens a DualCookerTimeView on start. Confirmed settings receive this mode's index and
 * go to the CookModeListener; stopCooking only notifies that listener.
 */
package com.quabetix.ywmcooker.mode;

import android.app.Activity;
import android.content.Context;

import com.quabetix.deyi.controller.CookerConfirmListener;
import com.quabetix.deyi.controller.DualCookerTimeView;
import com.quabetix.ywmcooker.model.CookSettings;

public class Steam extends CookMode implements CookerConfirmListener {

	public DualCookerTimeView device;
    private Steam() { 
		super();
        this.iconRes = 2130838283; 
        this.imageRes = 2130838305;
        this.name = "蒸";
    }

    /**
     * The context must be an Activity or the cast throws. The title is the mode name followed by
     * "设定".
     */
    @Override
	public void startCooking(Context context) {
		 device = new DualCookerTimeView((Activity)context);
	     device.setListener(this);
	     device.setTitle("蒸设定");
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
