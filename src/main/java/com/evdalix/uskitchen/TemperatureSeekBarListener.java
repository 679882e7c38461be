/*
 * Mirrors the seek bar into the roast degree field as progress plus 30, so progress 0 shows 30 and
 * 70 shows 100.
 */
package com.evdalix.uskitchen;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

final class TemperatureSeekBarListener implements OnSeekBarChangeListener {
    final HealthPotDialogActivity activity;

    TemperatureSeekBarListener(
            HealthPotDialogActivity healthPotDialogActivity) {
        super();
        activity = healthPotDialogActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        // The bar's current progress is read directly, so user and programmatic changes update the
        // field alike.
        activity.roastDegreeEdit.setText(String.valueOf(seekBar.getProgress() + 30));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
