/*
 * Runs, through TaskRunner, the follow-up to a kitchen device's online check. When online it
 * redirects to the device; when offline it asks the fragment tagged tab_one to show its delete
 * dialog. Both paths then hide the activity's loading indicator.
 */
package com.quabetix.deyi.device;

import com.evdalix.uskitchen.KitchenUtil;
import com.belraria.framework.utils.HttpClient;
import com.quabetix.deyi.fragment.DeviceListFragment;

class OnlineRedirectTask implements Runnable {

    final KitchenDevice kitchenDevice;

    final Boolean online;

    OnlineRedirectTask(KitchenDevice kitchenDevice, Boolean online) {
        this.kitchenDevice = kitchenDevice;
        this.online = online;
    }

    public void run() {
        HttpClient.log("RichCooker", "HandlerUtilThread:" + Thread.currentThread().getName());
        if (online.booleanValue()) {
            KitchenUtil.redirect(kitchenDevice.activity, kitchenDevice.device);
        } else {
            // The cast assumes the fragment tagged tab_one is a DeviceListFragment.
            DeviceListFragment deviceListFragment = (DeviceListFragment) kitchenDevice.activity.getSupportFragmentManager().findFragmentByTag("tab_one");
            deviceListFragment.showDeleteDialog();
        }
        kitchenDevice.activity.hideLoading();

    }
}
