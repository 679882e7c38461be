/*
 * When yesRadio is checked, shows reserveTimeLayout, sets reserveEnabled and whitens yesRadio's
 * text.
 */
package com.evdalix.uskitchen;

import android.view.View;
import android.widget.CompoundButton;

final class PressureCookerToggleJListener implements CompoundButton.OnCheckedChangeListener {
    final PressureCookerLinfendialog dialog;
    
    PressureCookerToggleJListener(PressureCookerLinfendialog linfendialog) {
        this.dialog = linfendialog;
    }
    
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (this.dialog.yesRadio.isChecked()) {
            this.dialog.reserveTimeLayout.setVisibility(View.VISIBLE);
            this.dialog.yesRadio.setTextColor(-1);
            this.dialog.reserveEnabled = true;
        } else {
            // When unchecked, only the text turns black; hiding the layout and clearing the flag
            // are left to the noRadio listener.
            this.dialog.yesRadio.setTextColor(-16777216);
        }
    }
}
