/*
 * Keeps the device list in step with the server. fetchDevices posts to getdevs and builds a Device
 * from each entry of data when status is '100', returning null otherwise or on any exception.
 * uploadDevices leaves a copy of the list in the shared devices field for DeviceUploader, which
 * reports through the stored callback.
 */
package com.evdalix.uskitchen;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import com.common.net.json.JsonArray;
import com.common.net.json.JsonObject;

/**
 * 设备列表的获取与上传
 */
final class DeviceRegistry {
    static ConfigCallback callback;
    static List devices = null;
    static boolean uploading = false;
    static Lock lock = new ReentrantLock();
    /**
     * A Thread can be started only once; DeviceUploader never returns, so after the first upload
     * isAlive stays true and later calls only swap the pending list.
     */
    static Thread uploadThread = new Thread(new DeviceUploader());

    final static ArrayList fetchDevices() {
        ArrayList fetchedDevices = new ArrayList();

        String result = HttpPoster.post("/Home/User/getdevs", null);
        try {
            JsonObject jsonObj = new JsonObject(result);
            String status = jsonObj.getString("status");
            String data = jsonObj.getString("data");
            if ("100".equals(status)) {
                JsonArray deviceArray = new JsonArray(data);
                for (int i=0; i<deviceArray.size(); i++) {
                    fetchedDevices.add(new Device(deviceArray.get(i)));
                }
                return fetchedDevices;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    static void setConfigCallback(ConfigCallback callback){
        DeviceRegistry.callback = callback;
    }

    /**
     * Hands a copy of the list to the uploader under the lock, as callers go on changing their
     * list. A list not yet sent is replaced by the newer one.
     */
    static synchronized void uploadDevices(List devices) {
        lock.lock();
        DeviceRegistry.devices = new ArrayList(devices);
        lock.unlock();
        if (!uploadThread.isAlive()) {
            uploadThread.start();
        }
    }
}
