/*
 * Radio-group listener for CookerTimePopup. cook_later sets config.ready to true and shows
 * switchView, while cook_now sets it to false and hides the view; GONE removes it from the layout.
 * Any other checked id changes nothing.
 */
package com.quabetix.deyi.controller;

import android.view.View;
import android.widget.RadioGroup;

import com.quabetix.deyi.R;

class TimeModeListener implements RadioGroup.OnCheckedChangeListener{
    final CookerTimePopup owner;

    TimeModeListener(CookerTimePopup timePopup){
        owner = timePopup;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
        case R.id.cook_later:
            owner.config.ready = true;
            owner.switchView.setVisibility(View.VISIBLE);
            break;
        case R.id.cook_now:
            owner.config.ready = false;
            owner.switchView.setVisibility(View.GONE);
            break;

        default:
            break;
        }
    }
}
