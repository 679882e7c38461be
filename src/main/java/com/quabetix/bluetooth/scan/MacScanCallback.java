/*
 * LE scan callback that passes each result to isTargetDevice. On the first match it stops the scan
 * and reports the device once through onDeviceMatched.
 */
package com.quabetix.bluetooth.scan;

import android.bluetooth.BluetoothDevice;

import com.quabetix.deyi.util.log.AppLog;

public abstract class MacScanCallback extends BaseLeScanCallback {

    //需要扫描的设备的MAC地址
    private String mac;
    //标志位：是否已经找到需要扫描的设备
    private boolean found;

    //回调中会调用该方法来对于搜索到的设备进行判断，当其返回ture时即认为找到了，并停止搜索
    public abstract boolean isTargetDevice(BluetoothDevice device, int rssi, byte[] scanRecord);

    //当target所定义的设备被搜索到时会调用该方法
    public abstract void onDeviceMatched(BluetoothDevice device, int rssi, byte[] scanRecord);

    protected MacScanCallback(String mac, long timeoutMillis) {
        super(timeoutMillis);
        this.mac = mac;
        if(mac == null) {
            throw new IllegalArgumentException("start scan, mac can not be null!");
        }
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Results that arrive after a match are not reported again; they only repeat the stop
        // request.
        if(!found){
            AppLog.log("EgBluetoothGatCallback","设备名字："+device.getName());
            if(isTargetDevice(device,rssi,scanRecord)){
                // The scan is stopped before the match is reported, so onDeviceMatched runs with
                // scanning already off. stopScan throws if setAdapter was never called.
                stopScan();
                onDeviceMatched(device,rssi,scanRecord);
                // found is set only after onDeviceMatched returns, so if that callback throws,
                // later results are still checked.
                found = true;
            }
        }else{
            stopScan();
        }
    }

}
