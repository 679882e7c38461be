/*
 * Posted by SmartCupDevice; when run, it passes the shared CupData to the listener, or does
 * nothing if none is set.
 */
package com.quabetix.ble.smartcup;

class SmartCupNotifier implements Runnable {
    final SmartCupDevice device;
    final CupData state;

    SmartCupNotifier(SmartCupDevice device, CupData state) {
        this.device = device;
        this.state = state;
    }

    @Override
    public void run() {
        if(device.listener!=null){
            device.listener.onCupUpdate(state);
        }
    }
}
