/*
 * Skin-moisture tester entry. bindUser sets connected to the inverse of the user's isSelectSkin
 * flag, and openDevicePage chooses the page from it. When not connected it opens the tester with
 * the user's skin type; when connected it opens skin-type selection marked as a first visit.
 */
package com.quabetix.deyi.device;

import android.app.Activity;
import android.content.Intent;

import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.deviceUI.skinwaterdevice.Device_SkinWaterActivity;
import com.quabetix.deyi.activity.deviceUI.skinwaterdevice.SkinWater_SkinTypeActivity;
import com.quabetix.deyi.protocol.USER;

public class SkinWaterTesterDevice extends DeviceBase {

    private USER user;

    public SkinWaterTesterDevice() {
        deviceName = "水分测试仪";
        iconRes = R.drawable.device_icon_watertester;
        status = "蓝牙未连接";
        type = 2;
    }

    @Override
    public void openDevicePage(Activity mainActivity) {

        if (!connected) {
            Intent localIntent3 = new Intent(mainActivity, Device_SkinWaterActivity.class);
            // Reads the bound user, so bindUser must have received a USER first; otherwise user is
            // null here.
            localIntent3.putExtra("skintype", this.user.getSkin());
            mainActivity.startActivity(localIntent3);
        } else {
            Intent localIntent1 = new Intent(mainActivity, SkinWater_SkinTypeActivity.class);
            localIntent1.putExtra("isFrist", true);
            mainActivity.startActivity(localIntent1);
        }
    }

    @Override
    public void bindUser(Object mUser) {

        if (mUser instanceof USER) {
            this.user = (USER) mUser;
            if (this.user.isSelectSkin()) {
                this.connected = false;
            } else {
                this.connected = true;
            }

        }

    }
}
