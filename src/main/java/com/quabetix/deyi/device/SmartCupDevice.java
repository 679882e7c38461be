/*
 * Smart-cup entry with a fixed name, icon and type 8. Its openDevicePage never reads connected, so
 * it always opens the cup device activity.
 */
package com.quabetix.deyi.device;

import android.app.Activity;
import android.content.Intent;

import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.deviceUI.watercupdevice.Device_WaterCupActivity;

public class SmartCupDevice extends DeviceBase {
    public SmartCupDevice() {
        deviceName = "智能水杯";
        iconRes = R.drawable.device_icon_cup;
        status = "蓝牙未连接";
        type = 8;
    }

    @Override
    public void openDevicePage(Activity mainActivity) {
        mainActivity.startActivity(new Intent(mainActivity, Device_WaterCupActivity.class));
    }
}
