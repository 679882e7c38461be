/*
 * Runs on the Timer's thread and only posts an empty message to the handler. The offset change and
 * the redraw therefore happen in handleMessage, on the handler's thread.
 */
package com.evdalix.uskitchen;

import android.os.Handler;

import java.util.TimerTask;

public final class PickerViewTimerTask extends TimerTask {
    final PickerView pickerView;
    Handler handler;
    
    PickerViewTimerTask(PickerView view, Handler handler) {
        pickerView = view;
        this.handler = handler;
    }
    
    @Override
    public final void run() {
        this.handler.sendMessage(this.handler.obtainMessage());
    }
}
