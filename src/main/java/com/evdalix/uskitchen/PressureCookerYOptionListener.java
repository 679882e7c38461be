/*
 * When lowPressureRadio is checked, sets pressureLevel to "1" and whitens its text. Otherwise its
 * text turns black and pressureLevel keeps whatever another option set.
 */
package com.evdalix.uskitchen;

import android.widget.CompoundButton;

final class PressureCookerYOptionListener implements CompoundButton.OnCheckedChangeListener {
    final PressureCookerLinfendialog dialog;
    
    PressureCookerYOptionListener(PressureCookerLinfendialog linfendialog) {
        this.dialog = linfendialog;
    }
    
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (this.dialog.lowPressureRadio.isChecked()) {
            this.dialog.lowPressureRadio.setTextColor(-1);
            this.dialog.pressureLevel = "1";
        } else {
            this.dialog.lowPressureRadio.setTextColor(-16777216);
        }
    }
}
