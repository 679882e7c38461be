package com.quabetix.deyi.broadcastEvent;

import com.quabetix.deyi.device.DeviceBase;

/**
 * EventBus message: a device was added to the device list (mDevice), or a Wi-Fi device was
 * configured (thirdSdk_shishen) and the list is to be reloaded.
 */
public class EventAddDevicesToHome {
	public boolean thirdSdk_shishen;
	public DeviceBase mDevice;
}
