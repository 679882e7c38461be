/*
 * Keeps dialog.lightAir in step with a switch: "1" while checked, "0" while unchecked. The value
 * is stored as text, not as a boolean.
 */
package com.evdalix.uskitchen;

import android.widget.CompoundButton;

final class OvenKFlagListener implements CompoundButton.OnCheckedChangeListener {
    final OvenFunctionDialog dialog;
    
    OvenKFlagListener(OvenFunctionDialog ovenFunctionDialog) {
        dialog = ovenFunctionDialog;
    }
    
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            dialog.lightAir = "1";
        } else {
            dialog.lightAir = "0";
        }
    }
}
