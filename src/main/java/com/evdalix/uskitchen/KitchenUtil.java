/*
 * Static helpers for logging in, pairing, listing, deleting, checking and opening kitchen devices,
 * sharing state across calls. A successful login ("100") sets initlogin, and ScanQRCode needs that
 * flag before it creates the DeviceRegistry and opens the scanner. updateDevices fills the cached
 * list devs, which getDevices returns and deleteDevice edits in place before uploading it. The
 * last device passed to redirect, getMyDeviceStatus or stopcheckdeviceonline is kept in item and
 * returned by getMydevice.
 */
package com.evdalix.uskitchen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class KitchenUtil {
	/**
	 * 产品
	 */
	//电饭煲
	public static final String PRODUCT_RICECOOKER="01";
	//智能蒸箱
	public static final String PRODUCT_OVENFUNCTON="02";
	//电压力锅
	public static final String PRODUCT_PRESSURECOOKER="03";
	//养生壶
	public static final String PRODUCT_HEALTHYPOT="04";
	//电炖锅
	public static final String PRODUCT_SAUTER="05";
	/**
	 * 厂商
	 */
	public static final String FACTORY_KUFU="0001";
	public static final String FACTORY_SAHNSHUI="0002";
	public static final String FACTORY_JIAHAOMEI="0003";
	static final String FACTORY_YILIPU="0004";
	public static final String FACTORY_HAIER="0006";
	public static final String FACTORY_LINGFENG="0007";
	/**
	 * Stays null until updateDevices runs; getDevices and deleteDevice depend on it.
	 */
	static ArrayList devs=null;
	/**
	 * Progress codes passed to ConfigCallback.onProgress while pairing.
	 */
	private static int POGRESS_START=100;   //开始设置
	private static int POGRESS_FINISH=200;  //设置完成连接设备
	private static int POGRESS_SUCCESS=300; //连接设备完成
	/**
	 * Return value of DevicePairing.pairDevice that is reported as POGRESS_SUCCESS.
	 */
	private static int SETSUCCESS=800;      //设置成功
	static String result=null;
	/**
	 * Set only by a login that returns "100"; ScanQRCode does nothing while it is false.
	 */
	private static boolean initlogin=false;
	
	public static String login(
			final Context context,final String email) {
		KitchenUtil util = new KitchenUtil();
		String loginResult = null;
		try {
			LoginTask task = new LoginTask(util, context, email);
			// Runs LoginTask on a single-thread pool, and future.get() blocks the caller until the
			// task ends; shutdown() still lets the submitted task finish.
			ExecutorService threadPool = Executors.newFixedThreadPool(1);
			Future<?> future = threadPool.submit(task);
			threadPool.shutdown();
			//用来获取执行结果
			loginResult = future.get().toString();
			if(loginResult.equals("100")){
				initlogin=true;
			}
		} catch (Exception e) {
			// Any failure, including a null task result, leaves loginResult null, and that null is
			// returned.
			e.printStackTrace();
		}
		return loginResult;
	}
	/**
	 * 
	 * @param context
	 * @param deviceId:
	 *            设备ID
	 * @param wifiPassword 路由器密码
	 */
	public static void ConfigDevice(Context context, String deviceId,
			String wifiPassword,final ConfigCallback called) {
		// With a null callback no pairing is attempted.
		if(called!=null) {
			called.onProgress(POGRESS_START);
			// Pairing runs on the calling thread between the START and FINISH reports. If it
			// returns 800, the callbacks are 100, 200, 300; any other code is passed on as it is
			// after 200.
			int r = DevicePairing.pairDevice(context, deviceId, wifiPassword);
			called.onProgress(POGRESS_FINISH);
			if (r == SETSUCCESS) {

				called.onProgress(POGRESS_SUCCESS);

			} else {
				called.onProgress(r);

			}
		}
	}

	/**
	 * 删除设备
	 */
	public static boolean deleteDevice(Device device) {
		if(device==null)
		{
			return false;
		}
		else{
		// Returns false if the list was never loaded, without uploading.
		ArrayList devices = getDevices();

		if(devices==null){
			return false;
		}else{
		for (int i = 0; i < devices.size(); i++) {
			if (((Device) devices.get(i)).getDeviceId().equals(
					device.deviceId)) {
				// i-- re-checks the index after a removal, so back-to-back entries with the same
				// id are all removed.
				devices.remove(i--);
			}
		}
		// The edited list is the same object getDevices returns, so the cache changes too.
		DeviceRegistry.uploadDevices(devices);
		return true;
		}
		}
	}

	public static Bitmap getDeviceQrcode(Device item) {
		
		String info=item.getQRInfo();
		return QrCodeGenerator.createQrCode(info);
	}

	public static ArrayList getDevices() {
		return devs;
	}
	static DeviceRegistry getmydecicedao() {
		return mdevicedao;
		
	}
	private static Device item=null;
	/**
	 * Also stores the device in the shared item field, even when it is null. connect() runs before
	 * CheckOnline() reports the result.
	 */
	public static boolean getMyDeviceStatus(Device item){

		KitchenUtil.item=item;
		if (KitchenUtil.item==null){
			return false;
		}else{
			KitchenUtil.item.connect();
			return KitchenUtil.item.CheckOnline();
		}
	}
	
	static Device getMydevice(){
		return item;
	}

	/**
	 * 设备跳转
	 * 
	 * @param context
	 * @param item
	 */
	
	public static void redirect(Context context,Device item){
		// The product code picks the screen. Rice cookers open unless the factory is Haier;
		// pressure cookers open only for Lingfeng; other codes open nothing.
		KitchenUtil.item=item;
		if (KitchenUtil.item!=null) {
			Intent intent = new Intent();
			// 判断产品
			if(KitchenUtil.item.getProductCode().equals(PRODUCT_RICECOOKER)){
				//判断厂商
				if(!KitchenUtil.item.getFactoryCode().equals(FACTORY_HAIER)){
					intent.setClassName(context,
							"com.evdalix.uskitchen.RicecookerActivity");
					intent.putExtra("Device", KitchenUtil.item);
					context.startActivity(intent);
				}
			}else if(KitchenUtil.item.getProductCode().equals(PRODUCT_OVENFUNCTON)){
				//调智能蒸箱
				intent.setClassName(context,
						"com.evdalix.uskitchen.OvenFunctionActivity");
				intent.putExtra("Device", KitchenUtil.item);
				context.startActivity(intent);
			}else if(KitchenUtil.item.getProductCode().equals(PRODUCT_HEALTHYPOT)){
				//调养生壶
				intent.setClassName(context,
						"com.evdalix.uskitchen.HealthPotActivity");
				intent.putExtra("Device",KitchenUtil.item);
				context.startActivity(intent);
			}else if(KitchenUtil.item.getProductCode().equals(PRODUCT_PRESSURECOOKER)){
				//调电压力锅
				if (KitchenUtil.item.getFactoryCode().equals(FACTORY_LINGFENG)) {
					intent.setClassName(context,
							"com.evdalix.uskitchen.PressureCookerLingfengActivity");
					intent.putExtra("Device", KitchenUtil.item);
					context.startActivity(intent);
				}
			}
			else if(KitchenUtil.item.getProductCode().equals(PRODUCT_SAUTER)){
				//调电炖锅
				intent.setClassName(context,
							"com.evdalix.uskitchen.SauterActivity");
				intent.putExtra("Device", KitchenUtil.item);
				context.startActivity(intent);
			}
		}
	}

	public static void ScanQRCode(Context context,final ConfigCallback callback) {
		if(initlogin){
			// Until this runs, mdevicedao is null, so getmydecicedao returns null.
			mdevicedao=new DeviceRegistry();
			DeviceRegistry.setConfigCallback(callback);
			// 调用二维码扫描界面
			Intent intent = new Intent();
			intent.setClassName(context,
					"com.evdalix.uskitchen.CaptureActivity");
			context.startActivity(intent);
		}
	}

	public static void updateDevices() {
		new DeviceRegistry();
		// Replaces the cached list with a newly fetched one; lists taken earlier from getDevices
		// are not updated.
		devs = DeviceRegistry.fetchDevices();
	}

	/**
	 * Also replaces the shared item with the device given.
	 */
	public static void stopcheckdeviceonline(Device item){
		KitchenUtil.item=item;
		if (KitchenUtil.item!=null) {
			//二级界面退出时候必须退出在线检测线程
			KitchenUtil.item.stopOnlineCheck();
		}
		
	}
	
	private static DeviceRegistry mdevicedao;

}
