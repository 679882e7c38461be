/*
 * Copies the hour and minute picker values into cookHourText and cookMinText, then dismisses
 * pickerDialog. Both values are read before the dismissal.
 */
package com.evdalix.uskitchen;

import android.view.View;

final class PressureCookerConfirmClickListener implements View.OnClickListener {
    final PressureCookerLinfendialog dialog;
    
    PressureCookerConfirmClickListener(PressureCookerLinfendialog linfendialog) {
        this.dialog = linfendialog;
    }
    
    @Override
    public final void onClick(View view) {
        this.dialog.cookHourText.setText(this.dialog.hourPicker.getData());
        this.dialog.cookMinText.setText(this.dialog.minutePicker.getData());
        this.dialog.pickerDialog.dismiss();
    }
}
