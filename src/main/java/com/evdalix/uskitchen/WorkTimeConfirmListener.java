/*
 * Copies the work time from the shared hour and minute pickers into the job screen's fields and
 * label, then closes the picker dialog.
 */
package com.evdalix.uskitchen;

import android.view.View;

/**
 * OK of the work-time picker: takes the picked time and closes the picker.
 */
final class WorkTimeConfirmListener implements View.OnClickListener {
    final SauterJobActivity activity;

    WorkTimeConfirmListener(SauterJobActivity sauterJobActivity) {
        activity = sauterJobActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.workTimeHour = Integer.parseInt(activity.hourPicker.getData());
        activity.workTimeMinute = Integer.parseInt(activity.minutePicker.getData());
        // Zero-padded, so 1 hour 30 minutes shows as 01:30.
        activity.workTimeText.setText(String.format("%02d:%02d", activity.workTimeHour, activity.workTimeMinute));
        activity.pickerDialog.dismiss();
    }
}
