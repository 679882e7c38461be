/*
 * Wraps a kitchen-appliance Device from the uskitchen library, taking its name from the device and
 * its icon from a lookup by product code. openDevicePage redirects straight to the device.
 * onUlinkResult instead posts an OnlineRedirectTask, which reads the activity field, so that field
 * must be set before a result arrives.
 */
package com.quabetix.deyi.device;

import android.app.Activity;

import com.evdalix.uskitchen.Device;
import com.evdalix.uskitchen.KitchenUtil;
import com.evdalix.uskitchen.OnlineCallbackListener;
import com.belraria.framework.utils.HttpClient;
import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.EcmobileMainActivity;
import com.quabetix.ble.util.TaskRunner;

import java.io.Serializable;
import java.util.HashMap;

public class KitchenDevice extends DeviceBase implements OnlineCallbackListener, Serializable {
    public static HashMap productIcons = new HashMap();
    EcmobileMainActivity activity;
    public Device device;
    private int redirectCount;

    public KitchenDevice() {
    }

    public KitchenDevice(Device device) {
        try {
            deviceName = device.getDefaultDeviceName();
            // If the product code has no entry, unboxing null throws, the catch logs it, and
            // device stays null because it is assigned after this line.
            iconRes = (Integer) productIcons.get(device.getProductCode());
            this.device = device;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void initProductIcons() {
        // Codes 01 and 03 share the same icon.
        productIcons.put("04", R.drawable.device_icon_hot_2);
        productIcons.put("02", R.drawable.device_icon_hot_1);
        productIcons.put("03", R.drawable.device_icon_rich_0);

        productIcons.put("01", R.drawable.device_icon_rich_0);
    }

    static {
        initProductIcons();
    }

    public void openDevicePage(Activity mainActivity) {

        if (this.device != null) {
            KitchenUtil.redirect(mainActivity,device);
        }
    }

    public boolean isOnlineOnly() {
        return true;
    }

    public void onUlinkResult(Boolean online) {
        HttpClient.log("RichCooker", "online:" + online + ":" + Thread.currentThread().getName());
        // only the first online result triggers a redirect
        if (redirectCount == 0) {
            redirectCount++;
            TaskRunner.post(new OnlineRedirectTask(this, online));
        }
    }
}
