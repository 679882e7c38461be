/*
 * Keeps the before/after skin-care choice in step with the switch, writing a flag into the
 * activity's skinWater and matching text into its label.
 */
package com.quabetix.deyi.activity.deviceUI.skinwaterdevice;

import android.widget.CompoundButton;

/**
 * 护肤前后监听
 */
class SkinCareCheckListener implements CompoundButton.OnCheckedChangeListener{
    final Device_SkinWaterActivity activity;

    SkinCareCheckListener(Device_SkinWaterActivity device_SkinWaterActivity) {
        activity = device_SkinWaterActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked stores 2 with the after label, unchecked stores 1 with the before label. The
        // flag goes out with the saved record.
        if(isChecked) {     //后
            activity.skinWater.setSkin_care(2);
            activity.skinCareLabel.setText("护肤后");
        } else {    //前
            activity.skinWater.setSkin_care(1);
            activity.skinCareLabel.setText("护肤前");
        }
    }
}
