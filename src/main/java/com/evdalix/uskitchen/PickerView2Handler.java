/*
 * Eases PickerView2 back to rest. Each timer message moves mMoveLen 2 toward zero and redraws;
 * when the offset reaches zero, the timer task is cancelled and performSelect runs.
 */
package com.evdalix.uskitchen;

import android.os.Handler;
import android.os.Message;

final class PickerView2Handler extends Handler {
    final PickerView2 pickerView;
    
    PickerView2Handler(PickerView2 view) {
        pickerView = view;
    }
    
    @Override
    public final void handleMessage(Message message) {
        // Move the offset back toward zero by 2 per tick; once close enough, stop and select
        if (Math.abs(this.pickerView.mMoveLen) < 2.0F) {
            this.pickerView.mMoveLen = 0.0F;
            // Messages still queued after the cancel find mTask null, so performSelect runs once
            // and those messages only redraw.
            if (this.pickerView.mTask != null) {
                this.pickerView.mTask.cancel();
                this.pickerView.mTask = null;
                this.pickerView.performSelect();
            }
        } else {
            this.pickerView.mMoveLen -= this.pickerView.mMoveLen / Math.abs(this.pickerView.mMoveLen) * 2.0F;
        }
        // Redraws on every message, including the last one, which sets the offset to zero.
        this.pickerView.invalidate();
    }
}
