/*
 * When xrRadio is checked, sets crispLevel to "1", fills the cook time with 00 hours 20 minutes
 * and whitens xrRadio's text.
 */
package com.evdalix.uskitchen;

import android.widget.CompoundButton;

final class PressureCookerPresetV20Listener implements CompoundButton.OnCheckedChangeListener {
    final PressureCookerLinfendialog dialog;
    
    PressureCookerPresetV20Listener(PressureCookerLinfendialog linfendialog) {
        this.dialog = linfendialog;
    }
    
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Reads xrRadio itself, not isChecked. When unchecked, only the black text (0xFF000000)
        // comes back; crispLevel and the time stay as set.
        if (this.dialog.xrRadio.isChecked()) {
            this.dialog.xrRadio.setTextColor(-1);
            this.dialog.crispLevel = "1";
            this.dialog.cookHourText.setText("00");
            this.dialog.cookMinText.setText("20");
        } else {
            this.dialog.xrRadio.setTextColor(-16777216);
        }
    }
}
