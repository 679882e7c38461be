package com.evdalix.uskitchen;

import java.util.List;

/**
 * Runs off the UI thread. It replaces the stored entry with this device's id, then uploads the
 * whole list. When the stored list can't be read, nothing is uploaded.
 */
final class DeviceSaveThread extends Thread
{
    final CaptureActivity activity;
    private final Device mdevice;

    DeviceSaveThread(CaptureActivity captureActivity, Device device)
    {
        activity = captureActivity;
        mdevice = device;
    }

    @Override
    public final void run()
    {
        List devices = null;
        KitchenUtil.getmydecicedao();
        List storedDevices = DeviceRegistry.fetchDevices();
        if(storedDevices != null){
            // Drop any stored entry with the same id before adding the new one
            for(int i = 0;i <storedDevices.size();i++){
                if(((Device)storedDevices.get(i)).getDeviceId().equals(mdevice.getDeviceId()))
                    storedDevices.remove(i--);
            }
            devices = storedDevices;
        }else{
            // The stored list could not be read (an empty one comes back as an empty list), so
            // nothing is uploaded: a list of only the new device would replace the stored ones.
            return;
        }
        devices.add(mdevice);
        DeviceRegistry.uploadDevices(devices);
    }
}
