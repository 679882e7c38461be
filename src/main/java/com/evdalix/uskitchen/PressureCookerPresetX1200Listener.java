/*
 * When prRadio is checked, sets crispLevel to "3", fills the cook time with 12 hours 00 minutes
 * and whitens prRadio's text.
 */
package com.evdalix.uskitchen;

import android.widget.CompoundButton;

final class PressureCookerPresetX1200Listener implements CompoundButton.OnCheckedChangeListener {
    final PressureCookerLinfendialog dialog;
    
    PressureCookerPresetX1200Listener(PressureCookerLinfendialog linfendialog) {
        this.dialog = linfendialog;
    }
    
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Reads prRadio itself, not isChecked. When unchecked, only the black text (0xFF000000)
        // comes back; crispLevel and the time stay as set.
        if (this.dialog.prRadio.isChecked()) {
            this.dialog.prRadio.setTextColor(-1);
            this.dialog.crispLevel = "3";
            this.dialog.cookHourText.setText("12");
            this.dialog.cookMinText.setText("00");
        } else {
            this.dialog.prRadio.setTextColor(-16777216);
        }
    }
}
