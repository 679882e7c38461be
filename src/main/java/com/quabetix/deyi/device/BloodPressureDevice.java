/*
 * Blood-pressure device entry whose page depends on the bound user. bindUser sets connected to the
 * inverse of the user's isSaveUserAHW flag, and openDevicePage reads it. If no USER has been
 * bound, connected stays false and the device activity opens.
 */
package com.quabetix.deyi.device;

import android.app.Activity;
import android.content.Intent;

import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.deviceUI.bpdevice.Device_BPActivity;
import com.quabetix.deyi.activity.profile.UserBPInfoActivity;
import com.quabetix.deyi.protocol.USER;

public class BloodPressureDevice extends DeviceBase {

    private USER user;

    public BloodPressureDevice() {
        deviceName = "血压计";
        iconRes = R.drawable.device_icon_hpi;
        status = "蓝牙未连接";
        type = 1;
    }

    @Override
    public void openDevicePage(Activity mainActivity) {
        if (!connected) {
            mainActivity.startActivity(new Intent(mainActivity, Device_BPActivity.class));
            return;
        }
        Intent localIntent2 = new Intent(mainActivity, UserBPInfoActivity.class);
        // A fresh instance is passed, so the receiving activity gets this type's defaults rather
        // than this object's user or connected state.
        localIntent2.putExtra("household_type", new BloodPressureDevice());
        localIntent2.putExtra("user", this.user);
        mainActivity.startActivity(localIntent2);
    }

    @Override
    public void bindUser(Object mUser) {
        if (mUser instanceof USER) {
            this.user = (USER) mUser;

            if (this.user.isSaveUserAHW()) {
                this.connected = false;
            } else {
                this.connected = true;
            }

        }
    }
}
