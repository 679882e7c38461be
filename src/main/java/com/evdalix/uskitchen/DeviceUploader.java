/*
 * Uploads the pending device list every five seconds for the life of the process. When
 * DeviceRegistry.devices is set, each device's QR info is collected into a JSON array under the
 * lock and posted as 'devs' to setdevs. Status '100' clears the pending list and reports true to
 * the callback; any other status or an exception leaves it, so the same list is retried on the
 * next pass.
 */
package com.evdalix.uskitchen;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.common.net.http.ParamList;
import com.common.net.json.JsonArray;
import com.common.net.json.JsonObject;

/**
 * 上传设备信息
 */
final class DeviceUploader implements Runnable {
    @Override
    public final void run() {
        // The loop never ends, which DeviceRegistry relies on to start this thread only once.
        while (true) {
            // Read without the lock only as a hint; the list itself is taken under the lock below.
            if (DeviceRegistry.devices != null) {
                try {
                    JsonArray jsonArray = new JsonArray();

                    List ds;
                    DeviceRegistry.lock.lock();
                    try {
                        // ds is kept so the success branch can tell by identity whether a newer
                        // list replaced it meanwhile.
                        ds = DeviceRegistry.devices;
                        for (Object d : ds) {
                            Device dev = (Device) d;
                            jsonArray.add(dev.getQRInfo());
                        }
                    } finally {
                        // Released before the request so callers do not wait on the server.
                        DeviceRegistry.lock.unlock();
                    }

                    String data = jsonArray.toString();
                    List params = ParamList.create();
                    params.add(new BasicNameValuePair("devs", data));

                    String result = HttpPoster.post(
                            "/Home/User/setdevs", params);
                    JsonObject jsonObj = new JsonObject(result);
                    String status = jsonObj.getString("status");
                    if ("100".equals(status)) {
                        DeviceRegistry.lock.lock();
                        try {
                            // Cleared only if no newer list was set during the request.
                            if (DeviceRegistry.devices == ds) {
                                DeviceRegistry.devices = null;
                            }
                        } finally {
                            DeviceRegistry.lock.unlock();
                        }
                        if (DeviceRegistry.callback != null) {
                            DeviceRegistry.callback.onScanQRCode(true);
                        }
                    } else {
                        if (DeviceRegistry.callback != null) {
                            DeviceRegistry.callback.onScanQRCode(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
            }
        }
    }
}
