/*
 * Polls one device's status while device.running is true: a '#RS' query is sent and the reply
 * awaited under the shared Device.lock, then a reply starting '#WS' marks the device online and
 * goes to the listener trimmed to its length, -1 sends null and marks it offline, and anything
 * else is only logged. Any exception, including an interrupted sleep, ends the thread silently
 * without the final running reset.
 */
package com.evdalix.uskitchen;

import android.util.Log;

import com.ulink.UlinkNative;

/*
 * 设备状态查询线程.线程运行时,每隔200ms询问设备一次.
 */
final class DeviceStatusPoller implements Runnable {
    /**
     * Device is only read from here; the loop runs while device.running stays true.
     */
    final Device device;

    DeviceStatusPoller(Device device) {
        this.device = device;
    }

    @Override
    public final void run() {
        byte[] rvb = new byte[256];
        int have;
        try {
            while (device.running) {
                // 发送设备状态查询指令.
                byte[] cmd = new byte[] {'#', 'R', 'S', 0x00, 0x7a,};
                // Holding the static lock across the send and the wait keeps other code that takes
                // Device.lock from sending in between and taking this reply.
                Device.lock.lock();
                UlinkNative.ulinkSendCmdChar(device.ulinkHandle, UlinkNative.e, cmd, cmd.length);
                // running is checked again after the send and after the wait, so clearing it ends
                // the loop without reporting a reply.
                if (device.running) { // 如果isRun为false,则停止等待.
                    have = UlinkNative.ulinkWaitCmd(device.ulinkHandle, UlinkNative.f, rvb, 256);
                    if (device.running == false) {
                        // The lock is not released in a finally, so each exit path unlocks by hand
                        // before breaking.
                        Device.lock.unlock();
                        break;
                    }
                } else {
                    Device.lock.unlock();
                    break;
                }
                Device.lock.unlock();
                if (have > 0 && rvb[0] == '#' && rvb[1] == 'W' && rvb[2] == 'S') {
                    // 通知设备在线
                    if (Device.OnlineCallbackListener != null) {
                        Device.OnlineCallbackListener.onUlinkResult(true);
                    }
                    // Copying exactly have bytes matters: StatusUpdateRunnable parses only arrays
                    // of length 70.
                    byte[] split_rvb = new byte[have];
                    for (int i = 0; i < have; i++) {
                        split_rvb[i] = rvb[i];
                    }
                    if (Device.ulinkCallbackListener != null) {
                        Device.ulinkCallbackListener.onUlinkResult(split_rvb);
                    }
                    Log.d("uskitchen", String.format("status data: %d %d %d %d %d %d %d", rvb[0], rvb[1], rvb[2], rvb[3],
                            rvb[4], rvb[5], rvb[6]));
                } else if (have == -1) {
                    if (Device.ulinkCallbackListener != null) {
                        Device.ulinkCallbackListener.onUlinkResult(null);
                    }
                    // 通知设备不在线
                    if (Device.OnlineCallbackListener != null) {
                        Device.OnlineCallbackListener.onUlinkResult(false);
                    }
                    Log.d("uskitchen", "ret=-1");
                } else {
                    Log.d("uskitchen", "error");
                }
                Thread.sleep(200);
            }
            device.running = false;
        } catch (Exception e) {
        }
    }
}
