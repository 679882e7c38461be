/*
 * Digital weight-scale entry, type 4. It shares its name and icon with WeightDevice but opens the
 * digital scale activities. bindUser sets connected to the inverse of isSaveUserAHW, and
 * openDevicePage uses connected together with mode to pick one of three pages.
 */
package com.quabetix.deyi.device;

import android.app.Activity;
import android.content.Intent;

import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.deviceUI.DigitalWeightDevice.Device_DigitalWeightActivity;
import com.quabetix.deyi.activity.deviceUI.DigitalWeightDevice.IComonDevice_DigitalWeightActivity;
import com.quabetix.deyi.activity.profile.UserBPInfoActivity;
import com.quabetix.deyi.protocol.USER;

public class WeightScaleDevice extends DeviceBase {
    private USER user;
    /**
     * 0 selects Device_DigitalWeightActivity; any other value selects the IComonDevice variant.
     */
    private int mode = 0;

    public WeightScaleDevice() {
        deviceName = "体重计";
        iconRes = R.drawable.device_icon_weight;
        status = "蓝牙未连接";
        type = 4;
    }

    /**
     * Example: WeightScaleDevice(2) before any USER is bound is not connected, so it opens
     * IComonDevice_DigitalWeightActivity.
     */
    public WeightScaleDevice(int paramInt) {
        this.mode = paramInt;
        deviceName = "体重计";
        iconRes = R.drawable.device_icon_weight;
        status = "蓝牙未连接";
        type = 4;
    }


    @Override
    public void openDevicePage(Activity mainActivity) {
        if (!connected) {
            if (mode == 0)
                mainActivity.startActivity(new Intent(mainActivity, Device_DigitalWeightActivity.class));
            else
                mainActivity.startActivity(new Intent(mainActivity, IComonDevice_DigitalWeightActivity.class));
        } else {
            Intent localIntent2 = new Intent(mainActivity, UserBPInfoActivity.class);
            // Passes a default instance with mode 0 and no user; the user is sent as its own
            // extra.
            localIntent2.putExtra("household_type", new WeightScaleDevice());
            localIntent2.putExtra("user", this.user);
            mainActivity.startActivity(localIntent2);
        }
    }

    @Override
    public void bindUser(Object mUser) {
        if (mUser instanceof USER) {
            this.user = (USER) mUser;
            if (user.isSaveUserAHW()) {
                connected = false;
            } else {
                this.connected = true;
            }

        }
    }
}
