/*
 * Confirms the reserve time picker dialog: the hour and minute pickers' current data is copied
 * into the activity's reserve hour and minute views, then the shared dialog is dismissed.
 */
package com.evdalix.uskitchen;

import android.view.View;
import android.view.View.OnClickListener;

final class ConfirmClickListener implements OnClickListener {
    final HealthPotDialogActivity activity;

    ConfirmClickListener(
            HealthPotDialogActivity healthPotDialogActivity) {
        super();
        activity = healthPotDialogActivity;
    }

    @Override
    public final void onClick(View arg0) {
        activity.reserveHourView.setText(activity.hourPicker.getData());
        activity.reserveMinView.setText(activity.minutePicker.getData());
        activity.dialog.dismiss();
    }
}
