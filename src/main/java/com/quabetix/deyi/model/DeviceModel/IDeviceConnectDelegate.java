/*
 * Receives DeviceModel's results: pairing outcome, merged device lists, addable device types and
 * confirmed server additions, plus the inherited ResponseCallback methods.
 */
package com.quabetix.deyi.model.DeviceModel;

import com.belraria.framework.injection.ResponseCallback;

import java.util.ArrayList;

public interface IDeviceConnectDelegate extends ResponseCallback {


    void deviceConnectSuccess();

    void deviceConnectFail();

    void getDeviceListSuccess(ArrayList deviceList);

    void getDeviceListFail();

    void getUsefulDeviceListSuccess(ArrayList deviceList);

    void  addDeviceToSvrSuccess();
}
