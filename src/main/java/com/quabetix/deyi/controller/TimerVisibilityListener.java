/*
 * Applies the same mapping as TimerModeListener, but for DualCookerTimeView. immediate_radio sets
 * cookerSetting.ready and shows timerLayout. delayed_radio clears ready and hides the layout with
 * GONE, so it takes no space.
 */
package com.quabetix.deyi.controller;

import android.view.View;
import android.widget.RadioGroup;

import com.quabetix.deyi.R;

class TimerVisibilityListener implements RadioGroup.OnCheckedChangeListener {

    final DualCookerTimeView owner;

    TimerVisibilityListener(DualCookerTimeView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        // Ids other than these two, such as -1 from a cleared group, leave both the flag and the
        // layout untouched.
        switch (id) {
            case R.id.immediate_radio:
                this.owner.cookerSetting.ready = true;
                this.owner.timerLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.delayed_radio:
                this.owner.cookerSetting.ready = false;
                this.owner.timerLayout.setVisibility(View.GONE);
                break;
        }

    }

}
