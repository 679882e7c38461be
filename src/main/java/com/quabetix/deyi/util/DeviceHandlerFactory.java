/*
 * Maps a server DEVICE's household_type_id to a new device handler and copies the device's image,
 * name and type onto it. Only ids 1 to 4 and 8 to 11 are handled; any other id yields null, which
 * callers must check for.
 */
package com.quabetix.deyi.util;

import com.quabetix.deyi.device.BloodPressureDevice;
import com.quabetix.deyi.device.DeviceBase;
import com.quabetix.deyi.device.SkinWaterTesterDevice;
import com.quabetix.deyi.device.SmartCupDevice;
import com.quabetix.deyi.device.WeightDevice;
import com.quabetix.deyi.device.WeightScaleDevice;
import com.quabetix.deyi.protocol.DEVICE;

public class DeviceHandlerFactory {

    /**
     * 根据设备类型创建设备对象
     *
     * @param device 网络协议中的设备类型
     */
    public static DeviceBase createDeviceHandler(DEVICE device) {
        DeviceBase ret = null;
        // Ids 9 and 11 build the same object, WeightScaleDevice(1), and id 10 builds
        // WeightDevice(1), so after construction only the copied type tells 9 from 11.
        switch (device.household_type_id) {
            case 1:
                ret = new BloodPressureDevice();
                break;
            case 2:
                ret = new SkinWaterTesterDevice();
                break;
            case 3:
                ret = new WeightDevice();
                break;
            case 4:
                ret = new WeightScaleDevice();
                break;
            case 8:
                ret = new SmartCupDevice();
                break;
            case 9:
                ret = new WeightScaleDevice(1);
                break;
            case 10:
                ret = new WeightDevice(1);
                break;
            case 11:
                ret = new WeightScaleDevice(1);
                break;
        }
        if (ret != null) {
            // deviceCode is filled from household_image and deviceName from household_name.
            ret.deviceCode = device.household_image;
            ret.deviceName = device.household_name;
            // 9 to 11 share the classes of 3 and 4; the type is what a delete sends.
            ret.type = device.household_type_id;
        }
        return ret;
    }


}
