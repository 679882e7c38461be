/*
 * Keeps dialog.turnerAir in step with a switch: "1" while checked, "0" while unchecked. The value
 * is stored as text, not as a boolean.
 */
package com.evdalix.uskitchen;

import android.widget.CompoundButton;

final class OvenLFlagListener implements CompoundButton.OnCheckedChangeListener {
    final OvenFunctionDialog dialog;
    
    OvenLFlagListener(OvenFunctionDialog ovenFunctionDialog) {
        dialog = ovenFunctionDialog;
    }
    
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            dialog.turnerAir = "1";
        } else {
            dialog.turnerAir = "0";
        }
    }
}
