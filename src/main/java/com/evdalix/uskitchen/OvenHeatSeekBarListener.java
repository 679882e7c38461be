/*
 * Mirrors the oven temperature seek bar into the dialog. Each progress change writes the progress
 * plus 40 into etRoasted and stores the same text in defaultTemp.
 */
package com.evdalix.uskitchen;

import android.widget.SeekBar;

final class OvenHeatSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final OvenFunctionDialog dialog;
    
    OvenHeatSeekBarListener(OvenFunctionDialog ovenFunctionDialog) {
        dialog = ovenFunctionDialog;
    }
    
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The seek bar starts at 0, the temperature shown starts at 40
        switch (dialog.type) {
            // Types 0, 1 and 2 take the same path; any other type leaves etRoasted and defaultTemp
            // unchanged. Example: progress 140 shows "180".
            case 0:
            dialog.etRoasted.setText(String.valueOf(seekBar.getProgress() + 40));
            // defaultTemp is read back from etRoasted, so it holds exactly the text just set.
            dialog.defaultTemp = dialog.etRoasted.getText().toString();
            return;
            case 1:
            dialog.etRoasted.setText(String.valueOf(seekBar.getProgress() + 40));
            dialog.defaultTemp = dialog.etRoasted.getText().toString();
            return;
            case 2:
            dialog.etRoasted.setText(String.valueOf(seekBar.getProgress() + 40));
            dialog.defaultTemp = dialog.etRoasted.getText().toString();
            return;
        }
    }
    
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}
    
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
