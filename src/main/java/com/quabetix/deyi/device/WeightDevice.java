/*
 * Body-weight scale entry, type 3, whose mode chooses between two device activities. bindUser sets
 * connected to the inverse of isSaveUserAHW. When connected, the user-info page opens instead and
 * receives the user and a new default WeightDevice.
 */
package com.quabetix.deyi.device;

import android.app.Activity;
import android.content.Intent;

import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.deviceUI.Weightdevice.Device_WeightActivity;
import com.quabetix.deyi.activity.deviceUI.Weightdevice.IComonDevice_WeightActivity;
import com.quabetix.deyi.activity.profile.UserBPInfoActivity;
import com.quabetix.deyi.protocol.USER;

public class WeightDevice extends DeviceBase {
    /**
     * 0 selects Device_WeightActivity; any other value selects IComonDevice_WeightActivity.
     */
    int mode = 0;
    private USER user;

    public WeightDevice() {
        deviceName = "体重计";
        iconRes = R.drawable.device_icon_weight;
        status = "蓝牙未连接";
        type = 3;
    }

    /**
     * Sets the same defaults as the no-argument constructor plus the mode. For example,
     * WeightDevice(1) with no USER bound opens IComonDevice_WeightActivity.
     */
    public WeightDevice(int paramInt) {
        deviceName = "体重计";
        iconRes = R.drawable.device_icon_weight;
        status = "蓝牙未连接";
        type = 3;
        this.mode = paramInt;
    }

    @Override
    public void openDevicePage(Activity mainActivity) {
        if (!connected) {
            if (mode == 0)
                mainActivity.startActivity(new Intent(mainActivity, Device_WeightActivity.class));
            else
                mainActivity.startActivity(new Intent(mainActivity, IComonDevice_WeightActivity.class));
        } else {
            Intent localIntent2 = new Intent(mainActivity, UserBPInfoActivity.class);
            // The new instance uses mode 0 and carries no user, whatever this object's mode is.
            localIntent2.putExtra("household_type", new WeightDevice());
            localIntent2.putExtra("user", this.user);
            mainActivity.startActivity(localIntent2);
        }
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
