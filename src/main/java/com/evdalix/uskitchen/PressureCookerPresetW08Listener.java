/*
 * When bzRadio is checked, sets crispLevel to "2", fills the cook time with 00 hours 08 minutes
 * and whitens bzRadio's text.
 */
package com.evdalix.uskitchen;

import android.widget.CompoundButton;

final class PressureCookerPresetW08Listener implements CompoundButton.OnCheckedChangeListener {
    final PressureCookerLinfendialog dialog;
    
    PressureCookerPresetW08Listener(PressureCookerLinfendialog linfendialog) {
        this.dialog = linfendialog;
    }
    
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Reads bzRadio itself, not isChecked. When unchecked, only the black text (0xFF000000)
        // comes back; crispLevel and the time stay as set.
        if (this.dialog.bzRadio.isChecked()) {
            this.dialog.bzRadio.setTextColor(-1);
            this.dialog.crispLevel = "2";
            this.dialog.cookHourText.setText("00");
            this.dialog.cookMinText.setText("08");
        } else {
            this.dialog.bzRadio.setTextColor(-16777216);
        }
    }
}
