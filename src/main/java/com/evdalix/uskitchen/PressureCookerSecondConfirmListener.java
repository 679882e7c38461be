/*
 * Copies the hour and minute picker values into reserveHourText and reserveMinText, then dismisses
 * pickerDialog. It uses the same pickers and dialog as the cooking-time confirm listener, but
 * fills the reservation fields.
 */
package com.evdalix.uskitchen;

import android.view.View;

final class PressureCookerSecondConfirmListener implements View.OnClickListener {
    final PressureCookerLinfendialog dialog;
    
    PressureCookerSecondConfirmListener(PressureCookerLinfendialog linfendialog) {
        this.dialog = linfendialog;
    }
    
    @Override
    public final void onClick(View view) {
        this.dialog.reserveHourText.setText(this.dialog.hourPicker.getData());
        this.dialog.reserveMinText.setText(this.dialog.minutePicker.getData());
        this.dialog.pickerDialog.dismiss();
    }
}
