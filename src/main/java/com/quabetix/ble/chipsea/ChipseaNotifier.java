package com.quabetix.ble.chipsea;

/**
 * Reads the shared reading when run, not when scheduled; dataType 0 (the last packet parsed no layout) calls no
 * method.
 */
class ChipseaNotifier implements Runnable {
    final ChipseaDevice device;

    ChipseaNotifier(ChipseaDevice device) {
        this.device = device;
    }

    @Override
    public void run() {
        switch (device.reading.dataType){
            case 1:
                device.listener.onWeightOnly(device.reading);
                break;
            case 2:
                device.listener.onFullMeasure(device.reading);
                break;
            case 4:
                device.listener.onStatusReady(device.reading);
                break;
        }
    }
}
