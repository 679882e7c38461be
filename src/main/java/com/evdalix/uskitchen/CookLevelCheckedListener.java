/*
 * Shows or hides the reservation time area and sets the activity's reserveEnabled flag whenever
 * the watched button changes.
 */
package com.evdalix.uskitchen;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

final class CookLevelCheckedListener implements OnCheckedChangeListener {
    final HealthPotDialogActivity activity;

    CookLevelCheckedListener(
            HealthPotDialogActivity healthPotDialogActivity) {
        super();
        activity = healthPotDialogActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonview,
            boolean ischecked) {
        // The reserve toggle's own state decides here, not the ischecked argument; turning it on
        // also runs initDate before the area is used.
        if (activity.reserveToggle.isChecked()) {
            activity.yuyuetime.setVisibility(View.VISIBLE);
            activity.initDate();
            activity.reserveEnabled=true;
        } else {
            activity.yuyuetime.setVisibility(View.GONE);
            activity.reserveEnabled=false;
        }
    }
}
