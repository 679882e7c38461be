/*
 * Runs on the Timer's thread and only posts an empty message to the handler. The offset change and
 * the redraw therefore happen in handleMessage, on the handler's thread.
 */
package com.evdalix.uskitchen;

import android.os.Handler;

import java.util.TimerTask;

public final class PickerView2TimerTask extends TimerTask {
    final PickerView2 pickerView;
    Handler handler;
    
    PickerView2TimerTask(PickerView2 view, Handler handler) {
        pickerView = view;
        this.handler = handler;
    }
    
    @Override
    public final void run() {
        this.handler.sendMessage(this.handler.obtainMessage());
    }
}
