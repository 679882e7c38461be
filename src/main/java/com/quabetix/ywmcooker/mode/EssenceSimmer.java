/*
 * Mode that shows a CookerTimePopup on start. The popup calls onCookerTimeSelected, which writes
 * this mode's index into the settings and forwards them to the CookModeListener; stopping only
 * notifies that listener.
 */
package com.quabetix.ywmcooker.mode;

import android.app.Activity;
import android.content.Context;

import com.quabetix.deyi.controller.CookerTimePopup;
import com.quabetix.deyi.controller.OnCookerTimeSelectedListener;
import com.quabetix.ywmcooker.model.CookSettings;

public class EssenceSimmer extends CookMode  implements OnCookerTimeSelectedListener {

    public CookerTimePopup device;

	private EssenceSimmer() { 
		super();
        this.iconRes = 2130838267; 
        this.imageRes = 2130838289;
        this.name = "精华煮";
	}
    /**
     * The context must be an Activity, or the cast throws. The listener is set before show2 so a
     * selection cannot arrive unhandled.
     */
    public void startCooking(Context context){
        device = new CookerTimePopup((Activity) context);
        device.setOnCookerTimeSelectedListener(this);
        device.setTitle("精华煮设定");
	    device.show2();
    }
	@Override
	public void onCookerTimeSelected(CookSettings settings) {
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
