/*
 * Holds one appliance's identity codes, filled from QR JSON or setters and written back by
 * getQRInfo with the same keys. connect opens a native ulink handle that sendCmd, CheckOnline,
 * close and the status poller all use, so it must succeed first; startStatusCheck does nothing
 * while the handle is 0. startJob packs a CookJob into a 22-byte frame for sendCmd, which
 * serializes native sends through a lock shared by every Device. stopOnlineCheck closes the
 * handle, then clears running and waits for the poller thread. Both listener fields are static, so
 * the last one set serves all devices.
 */
package com.evdalix.uskitchen;

import com.common.net.json.JsonObject;
import com.ulink.UlinkNative;

import java.io.Serializable;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class Device implements Serializable {
	static final int STAUTS_STANDBY = 0;
	static final int STAUTS_HEAT_PRESERVATION = 1;
	static final int STAUTS_RESERVATION = 2;
	static final int STAUTS_WORK = 3;	
	
	/**
	 * The same keys are read by the QR constructor and written by getQRInfo, so one's output
	 * parses in the other.
	 */
	static final String JSON_KEY_DEVICE_ID = "deviceid";
	static final String JSON_KEY_DEVICE_KEY = "devicekey";
	static final String JSON_KEY_NAME = "name";	
	static final String JSON_KEY_DEVICE_TYPE = "devicetype";
	static final String JSON_KEY_FACTORY_CODE = "factorycode";
	static final String JSON_KEY_PRODUCT_CODE = "productcode";
	static final String JSON_KEY_MODULE = "model";
	static final String JSON_KEY_VERSON = "verson";
	
	/**
	 * Empty-string defaults keep getProductInfo and the name lookup free of nulls for devices
	 * built with the no-arg constructor; verson has no setter and stays "" there.
	 */
	String deviceId = "";
	String deviceKey = "";
	String name = "";
	String deviceType = "";
	String factoryCode = "";
	String productCode = "";
	String model = "";
	String verson = "";
	
	int id;
	/**
	 * Zero means no open connection; connect sets it.
	 */
	int ulinkHandle;
	boolean running = false;
	Thread statusThread;

	/**
	 * Static, so commands to different devices also wait on each other.
	 */
	static Lock lock = new ReentrantLock();
	
	Device(){
	}
	
	Device(String qrInfo) {
		
		try {
			JsonObject jsonObj = new JsonObject(qrInfo);

			deviceId = jsonObj.getString(JSON_KEY_DEVICE_ID);
			deviceKey = jsonObj.getString(JSON_KEY_DEVICE_KEY);
			name = jsonObj.getString(JSON_KEY_NAME);
			deviceType = jsonObj.getString(JSON_KEY_DEVICE_TYPE);
			factoryCode = jsonObj.getString(JSON_KEY_FACTORY_CODE);
			productCode = jsonObj.getString(JSON_KEY_PRODUCT_CODE);
			model = jsonObj.getString(JSON_KEY_MODULE);
			verson = jsonObj.getString(JSON_KEY_VERSON);

		} catch (Exception e) {
			// Any missing key or bad JSON becomes this one checked exception, thrown without a
			// throws clause, and the original cause is dropped.
			throw sneakyThrow(new Exception("数据错误"));
		}
	}

	/**
	 * Static: every Device shares the last listener set.
	 */
	static UlinkListener ulinkCallbackListener;
	
	static void setUlinkCallbackListener(UlinkListener listener) {
		ulinkCallbackListener = listener;
	}
	
	static OnlineCallbackListener OnlineCallbackListener;
	
	public static void setOnlineCallbackListener(OnlineCallbackListener listener) {
		OnlineCallbackListener = listener;
	}
	
	void startStatusCheck() {	
		// Each call with an open handle starts a new poller thread, and statusThread keeps only
		// the newest.
		if(ulinkHandle!=0)
		{
			running = true;
			
			statusThread = new Thread(new DeviceStatusPoller(this));
			statusThread.start();
		}
	}

	void stopOnlineCheck() {
		try {
			// The handle is closed before the poller is stopped. If join is interrupted,
			// statusThread is not set to null.
			close();

			if(statusThread!=null){			
				running = false;
				statusThread.join();	
			}
			statusThread = null;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public boolean CheckOnline() {
		// Only -1 means offline; any other native result counts as online.
		if(UlinkNative.ulinkCheckOnline(ulinkHandle) == -1)
		{
			return false;
		}
		
		return true;
	}

	boolean connect() {
		// A new handle overwrites the old one without closing it; 0 means the open failed.
		ulinkHandle = UlinkNative.ulinkOpen(deviceId, deviceKey);

		return (ulinkHandle != 0);
	}

	String getDeviceId() {
		return deviceId;
	}

	String getDeviceKey() {
		return deviceKey;
	}

	String getName() {
		return name;
	}

	String getDeviceType() {
		return deviceType;
	}

	public String getFactoryCode() {
		return factoryCode;
	}

	public String getProductCode() {
		return productCode;
	}

	String getModel() {
		return model;
	}

	String getProductInfo() {
		// Factory "0002", product "04", model "01" and an empty version give "00020401", the key
		// parseProductMap matches.
		return factoryCode + productCode + model + verson;
	}

	
	/**
	 * Nested lookup on factory, then product, then model codes. Factory "0006" names every product
	 * the same, factory "0002" product "02" ignores the model, and any unlisted combination
	 * returns "".
	 */
	public String getDefaultDeviceName() {
		
		String deviceName = "";
		
		if(this.getFactoryCode().equals("0001")) {
			if(this.getProductCode().equals("01")){
				if(this.getModel().equals("01")){
					deviceName = "乐+智能电饭煲LED款";
				}else if(this.getModel().equals("02")){
					deviceName = "乐+智能电饭煲点阵液晶款";
				}
			}else if(this.getProductCode().equals("02")){
				
			}else if(this.getProductCode().equals("03")){
				
			}else if(this.getProductCode().equals("04")){
				
			}else if(this.getProductCode().equals("05")){
				
			}else if(this.getProductCode().equals("06")){
				
			}
			
		} else if(this.getFactoryCode().equals("0002")) {
			if(this.getProductCode().equals("01")){
				if(this.getModel().equals("01")){
					deviceName = "星河WIFI智能电饭煲";
				}else if(this.getModel().equals("02")){
					deviceName = "星河WIFI智能电饭煲点阵液晶款";
				}
			}else if(this.getProductCode().equals("02")){
				deviceName = "星河WIFI智能电烤箱";
			}else if(this.getProductCode().equals("03")){
				
			}else if(this.getProductCode().equals("04")){
				deviceName = "星河WIFI智能养生壶";
			}
			
		} else if(this.getFactoryCode().equals("0006")) {
			
			deviceName = "青禾WIFI智能电饭煲";
			
		} else if(this.getFactoryCode().equals("0003")) {
			if(this.getProductCode().equals("01")){
				if(this.getModel().equals("01")){
				}else if(this.getModel().equals("02")){
				}
			}else if(this.getProductCode().equals("02")){
				deviceName = "乐+智能电烤箱LED款";
			}else if(this.getProductCode().equals("03")){
				deviceName = "";
			}
			
		}else if(this.getFactoryCode().equals("0004")) {
			if(this.getProductCode().equals("01")){
				deviceName = "安若智能电饭煲LED款";
			}else if(this.getProductCode().equals("02")){
			}
			
		}else if(this.getFactoryCode().equals("0007")) {
			if(this.getProductCode().equals("03")){
				deviceName = "云帆WIFI智能电压力锅";
			}
			
		}
		
		return deviceName;
	}

	boolean sendCmd(byte[] cmd) {
		lock.lock();
		int cmdSize = UlinkNative.ulinkSendCmdChar(ulinkHandle, UlinkNative.e, cmd,
				cmd.length);
		lock.unlock();

		// The native call returns -1 on failure; the lock is held only around that call.
		return (cmdSize != -1);
	}

	public void close() {
		UlinkNative.ulinkClose(ulinkHandle);
	}

	void setDeviceId(String Id) {
		deviceId = Id;
	}

	void setDeviceKey(String Id) {
		deviceKey = Id;
	}

	void setName(String name) {
		this.name= name;
	}

	void setDeviceType(String curName) {
		deviceType = curName;
	}

	void setFactoryCode(String factoryCode) {
		this.factoryCode = factoryCode;
	}

	void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	void setModel(String model) {
		this.model = model;
	}
	
	String getQRInfo() {
		JsonObject jsonObj = new JsonObject();

		try {
			jsonObj.put(JSON_KEY_DEVICE_ID, deviceId);
			jsonObj.put(JSON_KEY_DEVICE_KEY, deviceKey);
			jsonObj.put(JSON_KEY_NAME,name);
			jsonObj.put(JSON_KEY_DEVICE_TYPE,deviceType);
			jsonObj.put(JSON_KEY_FACTORY_CODE, factoryCode);
			jsonObj.put(JSON_KEY_PRODUCT_CODE, productCode);
			jsonObj.put(JSON_KEY_MODULE, model);
			jsonObj.put(JSON_KEY_VERSON, verson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jsonObj.toString();
	}

	/**
	 * 开始工作
	 */
	boolean startJob(CookJob job) {

		// Only the low 8 bits survive the cast: a payload16 of 300 sends 44.
		byte data01 = (byte) job.payload16;
		byte data02 = (byte) 0;

		// 默认数据
		byte[] cmd = { 0x23,
						0x57, 
						0x43,
						0x11, 
						(byte) job.payload0, 
						(byte) job.payload1,
						(byte) job.payload2, 
						(byte) job.payload3, 
						(byte) job.payload4,
						(byte) job.payload5, 
						(byte) job.payload6, 
						(byte) job.payload7,
						(byte) job.payload8,
						(byte) job.payload9, 
						(byte) job.payload10,
						(byte) job.payload11, 
						(byte) job.payload12,
						(byte) job.payload13, 
						(byte) job.payload14, 
						(byte) job.payload15,
						data01,
						data02 };
		// Returns the sendCmd result, so false means the command was not delivered.
		return sendCmd(cmd);
	}

	// 抛出受检异常而无需在签名中声明
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Generics are erased, so the cast is unchecked and a checked exception escapes
		// undeclared; the return type lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}
}
