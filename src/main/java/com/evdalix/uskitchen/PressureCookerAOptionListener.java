/*
 * When highPressureRadio is checked, sets pressureLevel to "3" and shows its text white (-1 is
 * opaque 0xFFFFFFFF). Otherwise its text turns black and pressureLevel keeps whatever another
 * option set.
 */
package com.evdalix.uskitchen;

import android.widget.CompoundButton;

final class PressureCookerAOptionListener implements CompoundButton.OnCheckedChangeListener {
    final PressureCookerLinfendialog dialog;
    
    PressureCookerAOptionListener(PressureCookerLinfendialog linfendialog) {
        this.dialog = linfendialog;
    }
    
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Reads the radio's own state and ignores the isChecked argument.
        if (this.dialog.highPressureRadio.isChecked()) {
            this.dialog.pressureLevel = "3";
            this.dialog.highPressureRadio.setTextColor(-1);
        } else {
            this.dialog.highPressureRadio.setTextColor(-16777216);
        }
    }
}
