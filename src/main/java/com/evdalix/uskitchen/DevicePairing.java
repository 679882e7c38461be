/*
 * Configures a device onto Wi-Fi and records it: ulinkOnekeyConfig sends the SSID and password,
 * then a link is opened, a '#RV' query is sent and up to ten replies are read until one contains
 * '#AV' and not 'WS'. The device codes are cut from that reply, any stored device with the same id
 * is replaced, and the whole list is passed to DeviceRegistry.uploadDevices. pairDevice returns
 * 800 on success, 601 when no matching reply came, and 600 when the config call returned non-zero.
 */
package com.evdalix.uskitchen;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.ulink.UlinkNative;

import java.util.ArrayList;

/* 设备一键配置与绑定 */
final class DevicePairing {
    static int ulinkHandle;

    /**
     * A leading zero makes these octal literals, so code8 and code9 hold 8 and 9.
     */
    static byte code0=000;
    static byte code1=001;
    static byte code2=002;
    static byte code3=003;
    static byte code4=004;
    static byte code5=005;
    static byte code6=006;
    static byte code7=007;
    static byte code8=010;
    static byte code9=011;

    private static boolean initialized = false;
    private static boolean cancelled;

    private static int resultConfigFailed = 600;
    private static int resultNoAck = 601;
    private static int resultSuccess = 800;

    static int pairDevice(Context context, String ssid, String password){
        cancelled = false;
        int ret = 0;
        ulinkHandle = 0;
        if (!initialized) {
            initUlink(context);
        }
        try {
            // If this call throws, ret stays 0 and the open-and-query step below still runs.
            ret = UlinkNative.ulinkOnekeyConfig("0000000800080001", ssid,
                    password, 9, "1234567890123456", "1234567890000000");
        } catch (Exception e) {
            e.getMessage();
        }

        if (ret == 0) {
            ulinkHandle = UlinkNative.ulinkOpen("1234567890123456", "1234567890000000"); //初始化
            int have;
            //发送设备信息查询指令.
            byte[] cmd = new byte[] {'#', 'R', 'V', 0x00, 0x7a,};
            byte[]rvb = new byte[32];
            String tmpRet = null;
            boolean testPass = false;
            UlinkNative.ulinkBorderBegin();
            UlinkNative.ulinkSendCmdChar(ulinkHandle, UlinkNative.e, cmd,
                    cmd.length);
            for (int i = 0; i < 10; i++) {

                have = UlinkNative.ulinkWaitCmd(ulinkHandle, UlinkNative.f,rvb, 32);
                tmpRet = new String(rvb);
                // Replies containing 'WS' are status frames and are skipped; each wait overwrites
                // the same 32-byte buffer.
                if (have!=-1 && !tmpRet.contains("WS") && tmpRet.contains("#AV")) {

                    testPass = true;
                    break;
                }
            }
            if (testPass == false) {
                ret = resultNoAck;
            }else {
                // trim also strips the NUL padding left in the 32-byte buffer; the substrings
                // below need at least 17 characters to remain, e.g. the factory code is characters
                // 5 to 8.
                tmpRet = tmpRet.trim();
                Device dev = new Device();  //设备初始化
                dev.deviceId = "1234567890123456";
                dev.deviceKey = "1234567890000000";
                dev.factoryCode = tmpRet.substring(5, 9);
                dev.productCode = tmpRet.substring(9, 11);
                dev.model = tmpRet.substring(11, 13);
                dev.verson = tmpRet.substring(13, 17);
                ArrayList devs = KitchenUtil.getDevices();
                if( devs != null){
                    //rebind the device
                    for(int i=0; i<devs.size(); i++){
                        Device temp = (Device)devs.get(i);
                        if(temp.getDeviceId().equals("1234567890123456")){
                            // Stepping i back after remove keeps the loop on the element that slid
                            // into slot i.
                            devs.remove(i--);
                        }

                    }
                }else {
                    devs = new ArrayList();
                }
                devs.add(dev); //将该设备添加入设备数组中
                DeviceRegistry.uploadDevices(devs);
                ret =  resultSuccess;
            }
        }else {
            ret = resultConfigFailed;
        }
        return ret;
    }

    //初始化Ulink网络
    static void initUlink(Context context) {
        // Runs once per process; the Ulink id is '0000' followed by the Wi-Fi MAC with its colons
        // removed.
        if(!initialized){
            String host = "p2p.vlinks.cn";
            WifiManager mWifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = mWifiManager.getConnectionInfo();
            String mac = info.getMacAddress();
            mac = "0000" + mac.replace(":", "");
            UlinkNative.ulinkInit(host, mac);
            initialized = true;
        }
    }
}
