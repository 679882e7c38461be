/*
 * Radio-group listener for CookerTempPopup that sets owner.config.warm to true when radio_temp_1
 * is checked and false for radio_temp_2; any other checked id leaves it unchanged.
 */
package com.quabetix.deyi.controller;

import android.widget.RadioGroup;

import com.quabetix.deyi.R;

class TempCheckListener implements RadioGroup.OnCheckedChangeListener{
    final CookerTempPopup owner;

    TempCheckListener(CookerTempPopup cookerTempPopup){
        owner = cookerTempPopup;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
        case R.id.radio_temp_1:
            owner.config.warm = true;

            break;
        case R.id.radio_temp_2:
            owner.config.warm = false;
            break;

        default:
            break;
        }
    }
}
