/*
 * Radio-group listener for CookerTimeView2 that stores the warm choice into the dialog's shared
 * setting object.
 */
package com.quabetix.deyi.controller;

import android.widget.RadioGroup;

import com.quabetix.deyi.R;

class CookerTimeListener implements RadioGroup.OnCheckedChangeListener {
    final CookerTimeView2 owner;

    CookerTimeListener(CookerTimeView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // Choosing btn_stop sets warm true and choosing btn_warm sets it false; any other id
            // leaves warm unchanged.
            case R.id.btn_stop:
                owner.setting.warm = true;
                break;
            case R.id.btn_warm:
                owner.setting.warm = false;
                break;
        }
    }
}
