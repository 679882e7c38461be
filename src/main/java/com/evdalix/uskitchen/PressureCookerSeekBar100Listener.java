/*
 * Shows the seek bar value offset by 100 in roastDegreeEdit: progress 0 shows "100" and progress
 * 50 shows "150". Only the text changes; no dialog field is set.
 */
package com.evdalix.uskitchen;

import android.widget.SeekBar;

final class PressureCookerSeekBar100Listener implements SeekBar.OnSeekBarChangeListener {
    final PressureCookerLinfendialog dialog;
    
    PressureCookerSeekBar100Listener(PressureCookerLinfendialog linfendialog) {
        this.dialog = linfendialog;
    }
    
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.dialog.roastDegreeEdit.setText(String.valueOf(seekBar.getProgress() + 100));
    }
    
    /**
     * Touch start and stop need no handling, since all updates come from progress changes.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}
    
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
