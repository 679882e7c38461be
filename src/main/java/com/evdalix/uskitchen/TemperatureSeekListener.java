/*
 * Keeps the job screen's temperature value and its text field in step with the seek bar.
 */
package com.evdalix.uskitchen;

import android.widget.SeekBar;

/**
 * Temperature seek bar of the stir-fry job screen: degrees are progress plus temperatureOffset.
 */
final class TemperatureSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SauterJobActivity activity;

    TemperatureSeekListener(SauterJobActivity sauterJobActivity) {
        activity = sauterJobActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so progress set from code updates the value too; for example,
        // progress 40 with offset 60 gives 100 degrees.
        activity.temperature = progress + activity.temperatureOffset;
        activity.roastedDegreeInput.setText(String.valueOf(activity.temperature));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
