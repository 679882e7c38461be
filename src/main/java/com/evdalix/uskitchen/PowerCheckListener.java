/*
 * Stores the dialog's power switch in its hotAir field as the string "1" when checked and "0" when
 * not.
 */
package com.evdalix.uskitchen;

import android.widget.CompoundButton;

final class PowerCheckListener implements CompoundButton.OnCheckedChangeListener {
    final OvenFunctionDialog dialog;

    PowerCheckListener(OvenFunctionDialog dialog) {
        this.dialog = dialog;
    }

    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            this.dialog.hotAir = "1";
        } else {
            this.dialog.hotAir = "0";
        }
    }
}
