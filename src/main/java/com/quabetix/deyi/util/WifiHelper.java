/*
 * Reads the Wi-Fi SSID through the system WifiManager, using the connection info captured when a
 * helper is constructed.
 */
package com.quabetix.deyi.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.belraria.framework.ApplicationHolder;

public class WifiHelper {
	
	public WifiManager wifiManager;
	public WifiInfo wifiInfo;
	private static WifiHelper instance;
	
	private WifiHelper() {
		wifiManager = (WifiManager) ApplicationHolder.getApplication().getSystemService(Context.WIFI_SERVICE);
		wifiInfo = wifiManager.getConnectionInfo();
	}
	
	public static WifiHelper getInstance() {
		// Returns the stored instance when one is set; otherwise it builds a new helper, whose
		// SSID reflects the connection at that call.
		return instance == null? new WifiHelper() : instance;
	}
	
	public String getSsid() {
		// With no connection info, an empty string is returned.
		if (wifiInfo == null) {
			return "";
		} else {
			return wifiInfo.getSSID();
		}
	}

}
