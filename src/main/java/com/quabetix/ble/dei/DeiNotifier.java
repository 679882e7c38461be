/*
 * Posted by DeiDevice; passes the device's shared reading to its listener.
 */
package com.quabetix.ble.dei;

class DeiNotifier implements Runnable {
    final DeiDevice device;

    DeiNotifier(DeiDevice device) {
        this.device = device;
    }

    @Override
    public void run() {
        device.listener.onReading(device.reading);
    }
}
