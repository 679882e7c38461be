/*
 * Turns a user toggle of the second flag switch into a command that resends the running program
 * with only that flag changed, and hands it to the activity's showDialog.
 */
package com.evdalix.uskitchen;

import android.widget.CompoundButton;

final class HeatCheckListener implements CompoundButton.OnCheckedChangeListener {
    HeatCheckListener(OvenStatusUpdateRunnable parent) {
        this.parent = parent;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // visible is true while the status update sets the switches from the device, so those
        // programmatic changes send nothing.
        if (!this.parent.activity.visible) {
            byte b = 0;
            if (isChecked)
                b = 1;
            // b is 0 or 1 and fills the second flag slot. Mode, time, temperature and the first
            // and third flags keep the values from the last parsed frame.
            CookJob job = new CookJob(3, this.parent.activity.currentDeviceState, this.parent.activity.currentDeviceObj.hours, this.parent.activity.currentDeviceObj.minutes, this.parent.activity.currentDeviceObj.temperature, 0, 0, this.parent.activity.currentDeviceObj.flagAt17 ? 1 : 0, Integer.parseInt(b + ""), this.parent.activity.currentDeviceObj.flagAt19 ? 1 : 0);
            this.parent.activity.showDialog(job);
        }
    }

    final OvenStatusUpdateRunnable parent;
}
