/*
 * When midPressureRadio is checked, sets pressureLevel to "2" and whitens its text. Otherwise its
 * text turns black and pressureLevel keeps whatever another option set.
 */
package com.evdalix.uskitchen;

import android.widget.CompoundButton;

final class PressureCookerZOptionListener implements CompoundButton.OnCheckedChangeListener {
    final PressureCookerLinfendialog dialog;
    
    PressureCookerZOptionListener(PressureCookerLinfendialog linfendialog) {
        this.dialog = linfendialog;
    }
    
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (this.dialog.midPressureRadio.isChecked()) {
            this.dialog.midPressureRadio.setTextColor(-1);
            this.dialog.pressureLevel = "2";
        } else {
            this.dialog.midPressureRadio.setTextColor(-16777216);
        }
    }
}
