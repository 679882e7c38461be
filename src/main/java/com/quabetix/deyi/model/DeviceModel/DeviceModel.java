/*
 * Gathers a user's smart devices from two sources and reports them to an IDeviceConnectDelegate:
 * Bluetooth household devices come from server requests, and Wi-Fi kitchen devices come from
 * KitchenUtil. Wi-Fi pairing (configDevice) and kitchen login (getSmartDevice) run on new threads.
 * KitchenUtil reports pairing back through the ConfigCallback methods, which become connect
 * success or failure. Server calls are ThrottledRequest objects queued on aq, and household
 * responses rebuild blueToothdevices. sendGetDeviceListResult then merges the Bluetooth devices
 * first and the Wi-Fi devices after them into one list. List and connect results are dropped while
 * no delegate is set.
 */
package com.quabetix.deyi.model.DeviceModel;

import com.evdalix.uskitchen.ConfigCallback;
import com.evdalix.uskitchen.Device;
import com.evdalix.uskitchen.KitchenUtil;
import com.belraria.framework.ApplicationHolder;
import com.belraria.framework.injection.ThrottledRequest;
import com.belraria.framework.core.model.HttpClient;
import com.belraria.framework.http.ajax.callback.AjaxStatus;
import com.quabetix.ble.util.TaskRunner;
import com.quabetix.deyi.device.BloodPressureDevice;
import com.quabetix.deyi.device.KitchenDevice;
import com.quabetix.deyi.device.SkinWaterTesterDevice;
import com.quabetix.deyi.device.WeightDevice;
import com.quabetix.deyi.protocol.DEVICE;
import com.quabetix.deyi.util.DeviceHandlerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceModel extends HttpClient implements ConfigCallback {

    /**
     * Wi-Fi kitchen devices, rebuilt from scratch by kitchLoginSuccess after each successful
     * login.
     */
    private ArrayList wifidevices = new ArrayList();
    /**
     * Bluetooth device handlers, cleared and refilled from each successful "household" response;
     * getBluetoothDevice appends to it without clearing.
     */
    public ArrayList blueToothdevices = new ArrayList();
    /**
     * Merged list given to the delegate; the same instance is cleared and refilled on every
     * successful report, so the delegate keeps receiving one list object.
     */
    private ArrayList allSmartDeviceList = new ArrayList();
    IDeviceConnectDelegate delegate;
    /**
     * DEVICE entries from the latest successful "add_household" response.
     */
    ArrayList usefulDevices = new ArrayList();


    /**
     * POGRESS_SUCCESS reaches the delegate as success; POGRESS_FAILED and KitchenUtil's pairing
     * failures (600 config failed, 601 no reply) as failure. The start/finish codes are dropped.
     */
    private final int POGRESS_START = 100;
    private final int POGRESS_FINISH = 200;
    private final int POGRESS_SUCCESS = 300;
    private final int POGRESS_FAILED = 400;
    private final int POGRESS_CONFIG_FAILED = 600;
    private final int POGRESS_NO_ACK = 601;

    @Override
    public void onScanQRCode(Boolean findDevice) {
        // A found device maps to the success code and anything else to the failed code, which
        // sendConnectResult turns into delegate calls.
        if(findDevice) {
            sendConnectResult(POGRESS_SUCCESS);
        }else{
            sendConnectResult(POGRESS_FAILED);
        }
    }

    @Override
    public void onProgress(int progress) {
        // Raw KitchenUtil codes pass straight through; sendConnectResult decides which of them
        // reach the delegate.
        sendConnectResult(progress);
    }


    /**
     * Adds a handler only when the factory returns one, so device types the factory does not map
     * are skipped.
     */
    final void initTypeOfDevices(DEVICE device){
        if(DeviceHandlerFactory.createDeviceHandler(device) != null){
            blueToothdevices.add(DeviceHandlerFactory.createDeviceHandler(device));
        }
    }

    final void kitchLoginFail(){
        sendGetDeviceListResult(false);
    }

    /**
     * The code is mapped inside a Runnable handed to TaskRunner.post instead of on the calling
     * thread; for example, 601 ends in deviceConnectFail, while 100 or 200 call nothing.
     */
    private void sendConnectResult(final int POGRESS){
        if(delegate != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    if(POGRESS == POGRESS_SUCCESS) {
                        delegate.deviceConnectSuccess();
                    }else if(POGRESS == POGRESS_FAILED || POGRESS == POGRESS_CONFIG_FAILED || POGRESS == POGRESS_NO_ACK) {
                        delegate.deviceConnectFail();
                    }
                }
            });
        }
    }

    /**
     * On success, Bluetooth entries come first, then Wi-Fi: 3 Bluetooth and 2 kitchen devices give
     * a five-item list with the kitchen devices at indices 3 and 4. The delegate runs on the
     * caller's thread here.
     */
    final void sendGetDeviceListResult(boolean result){
        if(delegate != null) {
            if (result == true) {
                allSmartDeviceList.clear();
                allSmartDeviceList.addAll(blueToothdevices);
                if(wifidevices != null && wifidevices.size()>0){
                    allSmartDeviceList.addAll(wifidevices);
                }

                delegate.getDeviceListSuccess(allSmartDeviceList);
            } else {
                delegate.getDeviceListFail();
            }
        }
    }

    public DeviceModel(){
    }

    /**
     * Starts a new thread on every call; KitchenUtil reports progress and the QR result back to
     * this object through ConfigCallback.
     */
    public void configDevice(final String strSSID, final String strPassword){
        Thread thThread = new Thread(){
            @Override
            public void run() {
                KitchenUtil.ConfigDevice(ApplicationHolder.getApplication(), strSSID, strPassword, DeviceModel.this);
            }
        };
        thThread.start();
    }

    /**
     * Logs in on a new thread and hands the result to TaskRunner, where only the exact string
     * "100" counts as success and any other value, including null, counts as failure.
     */
    public void getSmartDevice(final String strUserName){
        Thread thThread = new Thread(){
            @Override
            public void run() {
            final String str = KitchenUtil.login(ApplicationHolder.getApplication(), strUserName);

            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    if(str != null && str.equals("100")){
                        kitchLoginSuccess();
                    }else{
                        kitchLoginFail();
                    }
                }
            });
            }
        };
        thThread.start();
    }



    /**
     * Wraps each non-null entry of KitchenUtil.getDevices() in a KitchenDevice, then reports
     * success even if no devices came back.
     */
    public void kitchLoginSuccess(){
        wifidevices.clear();
        ArrayList deviceList = KitchenUtil.getDevices();
        if(deviceList != null && deviceList.size()>0) {
            for(int i=0; i<deviceList.size(); i++) {
                if(deviceList.get(i) != null) {
                    KitchenDevice kitchenDevice = new KitchenDevice((Device) deviceList.get(i));
                    wifidevices.add(kitchenDevice);
                }
            }
        }
        sendGetDeviceListResult(true);
    }


    /**
     * Appends three fixed devices without clearing, so each call adds three more; a later
     * household response clears them.
     */
    public void getBluetoothDevice(){
        BloodPressureDevice bloodPressureDevice = new BloodPressureDevice();
        SkinWaterTesterDevice skinWaterTesterDevice = new SkinWaterTesterDevice();
        WeightDevice weightDevice = new WeightDevice();

        blueToothdevices.add(bloodPressureDevice);
        blueToothdevices.add(skinWaterTesterDevice);
        blueToothdevices.add(weightDevice);
    }


    //获取用户已经连接的智能设备
    public void getOwnDevices() {
        ThrottledRequest r = new ThrottledRequest() {
            @Override
            public void callback( String api, JSONObject jo, AjaxStatus ad) {
                // The shared HttpClient callback runs first, and the responStatus and dataJson
                // fields read below are inherited from HttpClient.
                DeviceModel.this.callback( api, jo,delegate);
                // Only a non-null response with code 0 rebuilds the list, and other outcomes send
                // nothing to the delegate from here.
                if(jo!=null&&responStatus.code ==0){
                    blueToothdevices.clear();
                    JSONArray array = dataJson.optJSONArray("household");
                    for(int i=0;i<array.length();i++){
                        JSONObject object = array.optJSONObject(i);
                        com.quabetix.deyi.protocol.DEVICE d = DEVICE.fromJson(object);
                        initTypeOfDevices(d);
                    }
                    sendGetDeviceListResult(true);
                }

            }
        };

        r.url("me/get_household").type(JSONObject.class).method(0);

		aq.ajax(r);
    }

    //添加设备到服务器
    public void sendDevicesToSvr(int household_type_id){
        ThrottledRequest r = new ThrottledRequest() {
            @Override
            public void callback( String api, JSONObject jo, AjaxStatus ad) {
                DeviceModel.this.callback( api, jo,delegate);
                if(jo!=null&&responStatus.code ==0){
                    delegate.addDeviceToSvrSuccess();
                }
            }
        };
        Map<String ,Object> params = new HashMap<>();
        // The server identifies the device to add by its household type id alone.
        params.put("household_type_id",household_type_id);

        r.url("me/add_household").type(JSONObject.class).params(params).method(1);

        aq.ajax(r);

    }
    //删除添加到服务器上的设备
    public void deleteOwnDevice(int household_type_id){
        ThrottledRequest r = new ThrottledRequest() {
            @Override
            public void callback( String api, JSONObject jo, AjaxStatus ad) {
                DeviceModel.this.callback( api, jo,delegate);
                if(jo!=null&&responStatus.code ==0){
                    // The delete response carries the remaining household list, so it rebuilds the
                    // Bluetooth handlers and reports a fresh merged list.
                    blueToothdevices.clear();
                    JSONArray array = dataJson.optJSONArray("household");
                    for(int i=0;i<array.length();i++){
                        JSONObject object = array.optJSONObject(i);
                        com.quabetix.deyi.protocol.DEVICE d = DEVICE.fromJson(object);
                        initTypeOfDevices(d);
                    }
                    sendGetDeviceListResult(true);
                }
            }
        };

        Map<String ,Object> params = new HashMap<>();
        params.put("household_type_id",household_type_id);

        r.url("me/delete_household").type(JSONObject.class).params(params).method(1);

        aq.ajax(r);
    }

    //获取可用设备列表
    public void getUsefulDevice(int company_id) {
        ThrottledRequest r = new ThrottledRequest() {
            @Override
            public void callback( String api, JSONObject jo, AjaxStatus ad) {
                DeviceModel.this.callback( api, jo,delegate);
                if(jo!=null&&responStatus.code ==0){
                    usefulDevices.clear();
                  // Unlike the household calls, this reads the "add_household" key and keeps raw
                  // DEVICE objects instead of factory handlers.
                  JSONArray array = dataJson.optJSONArray("add_household");
                    for(int i=0;i<array.length();i++){
                      JSONObject  object = array.optJSONObject(i);
                        DEVICE d = DEVICE.fromJson(object);
                        usefulDevices.add(d);

                    }
                    delegate.getUsefulDeviceListSuccess(usefulDevices);
                }
            }
        };

        r.url("me/get_household_type").type(JSONObject.class).param("company_id",company_id).method(1);

        aq.ajax(r);
    }

    /**
     * Must be called before any request whose result should be seen, and it replaces any earlier
     * delegate.
     */
    public void setIDeviceConnectDelegate(IDeviceConnectDelegate delegate){
        this.delegate = delegate;
    }
}
