/*
 * Maps timerGroup's checked radio onto the owner's cookerSetting.warm: radio_warm sets it true and
 * radio_timer sets it false. Any other id, such as -1 when the group is cleared, leaves warm
 * unchanged.
 */
package com.quabetix.deyi.controller;

import android.widget.RadioGroup;

import com.quabetix.deyi.R;

class FlagModeListener implements RadioGroup.OnCheckedChangeListener {

    final DualCookerTimeView owner;

    FlagModeListener(DualCookerTimeView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_warm:
                this.owner.cookerSetting.warm = true;
                break;
            case R.id.radio_timer:
                this.owner.cookerSetting.warm = false;
                break;

        }
    }
}
