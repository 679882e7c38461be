/*
 * Copies the reserve time from the shared hour and minute pickers into the job screen's fields and
 * label, then closes the picker dialog.
 */
package com.evdalix.uskitchen;

import android.view.View;

/**
 * OK of the reserve-time picker: takes the picked time and closes the picker.
 */
final class ReserveConfirmListener implements View.OnClickListener {
    final SauterJobActivity activity;

    ReserveConfirmListener(SauterJobActivity sauterJobActivity) {
        activity = sauterJobActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.reserveHour = Integer.parseInt(activity.hourPicker.getData());
        activity.reserveMinute = Integer.parseInt(activity.minutePicker.getData());
        // Zero-padded, so hour 7 and minute 5 show as 07:05.
        activity.reserveTimeText.setText(String.format("%02d:%02d", activity.reserveHour, activity.reserveMinute));
        activity.pickerDialog.dismiss();
    }
}
