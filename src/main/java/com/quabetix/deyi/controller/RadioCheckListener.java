/*
 * Radio-group listener for a CookerQuickView that sets owner.setting.warm to true when
 * radio_temp_1 is checked and false for radio_temp_2; any other checked id leaves it unchanged.
 */
package com.quabetix.deyi.controller;

import android.widget.RadioGroup;

import com.quabetix.deyi.R;

class RadioCheckListener implements RadioGroup.OnCheckedChangeListener{
    final CookerQuickView owner;

    RadioCheckListener(CookerQuickView quickView){
        owner = quickView;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
        case R.id.radio_temp_1:
            owner.setting.warm = true;
            break;
        case R.id.radio_temp_2:
            owner.setting.warm = false;
            break;

        default:
            break;
        }
    }
}
