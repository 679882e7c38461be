/*
 * When noRadio is checked, whitens its text, clears reserveEnabled and hides reserveTimeLayout
 * with GONE, so the layout takes no space.
 */
package com.evdalix.uskitchen;

import android.view.View;
import android.widget.CompoundButton;

final class PressureCookerToggleKListener implements CompoundButton.OnCheckedChangeListener {
    final PressureCookerLinfendialog dialog;
    
    PressureCookerToggleKListener(PressureCookerLinfendialog linfendialog) {
        this.dialog = linfendialog;
    }
    
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (this.dialog.noRadio.isChecked()) {
            this.dialog.noRadio.setTextColor(-1);
            this.dialog.reserveEnabled = false;
            this.dialog.reserveTimeLayout.setVisibility(View.GONE);
        } else {
            // When unchecked, only the text turns black; the yesRadio listener restores the layout
            // and the flag.
            this.dialog.noRadio.setTextColor(-16777216);
        }
    }
}
