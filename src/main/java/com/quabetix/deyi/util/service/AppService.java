package com.quabetix.deyi.util.service;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

/**
 * 当前位置: finds the province and city of the device's last known location, offered by the area
 * picker. Both stay "" until a location is known.
 */
public class AppService {

	public static String province = "";
	public static String city = "";

	private static AppService instance;
	private final Context context;

	private AppService(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		instance = new AppService(context.getApplicationContext());
	}

	public static AppService getInstance() {
		return instance;
	}

	/**
	 * Looks the location up on a worker thread, because the geocoder may block.
	 */
	public void start() {
		new Thread(new Runnable() {
			public void run() {
				locate();
			}
		}).start();
	}

	void locate() {
		try {
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location == null)
					continue;
				List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
				if (addresses != null && !addresses.isEmpty()) {
					Address address = addresses.get(0);
					province = address.getAdminArea() == null ? "" : address.getAdminArea();
					city = address.getLocality() == null ? "" : address.getLocality();
				}
				return;
			}
		} catch (Exception e) {
			// no permission or no geocoder: the area picker offers no current place
			e.printStackTrace();
		}
	}
}
