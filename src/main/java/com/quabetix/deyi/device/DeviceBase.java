/*
 * Serializable base for device list entries, so instances can be passed as Intent extras; its
 * hooks do nothing and isOnlineOnly returns false unless overridden.
 */
package com.quabetix.deyi.device;

import android.app.Activity;

import java.io.Serializable;

public class DeviceBase implements Serializable {
    public String deviceName= "";
    public String status = "";
    public int iconRes;
    public String deviceCode;
    public int type;
    public boolean connected;

    public void openDevicePage(Activity mainActivity) {

    }

    public void bindUser(Object userBpData) {

    }

    public boolean isOnlineOnly() {
        return false;
    }
}
