/*
 * Describes one Bluetooth scale: its service, notify and write UUIDs, its advertised name, and how
 * scan results are matched against it. Each notification is posted through TaskRunner as a
 * CharacteristicNotifier, which later calls handlePacket. Packets that pass the checksum set the
 * shared mode byte and are parsed into fields of one shared BodyFatData. The callback is then fed
 * a refreshed ChipseaReading. setCallback must come before measurements, since notifications
 * arriving while no listener is set are dropped. syncAicareInfo sends two user commands built with
 * whatever mode the last valid packet reported.
 */
package com.quabetix.device.connect.session;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.quabetix.ble.device.BaseBleDevice;
import com.quabetix.ble.chipsea.ChipseaCallback;
import com.quabetix.ble.util.TaskRunner;
import com.quabetix.ble.chipsea.ChipseaReading;
import com.quabetix.scale.icomweight.model.BodyFatData;
import com.quabetix.scale.icomweight.protocol.ByteConverter;
import com.quabetix.scale.icomweight.protocol.DeviceLogger;
import com.quabetix.ble.manager.BluetoothController;
import com.quabetix.device.util.HexUtil;
import com.quabetix.deyi.protocol.USER;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

public class IcomWeightDevice extends BaseBleDevice {
	private final String tag = "IcomWeightDevice";

	/**
	 * Fields build up across packets, so a callback reports values stored by earlier packets as
	 * well as the current one.
	 */
	private BodyFatData bodyFatData = new BodyFatData();
	/**
	 * One instance is reused, reloaded from bodyFatData just before each listener call.
	 */
	private ChipseaReading reading = new ChipseaReading();
	/**
	 * Starts at 2 and is then overwritten by byte 1 of each packet that passes the checksum.
	 */
	private byte mode = 0x2;
	// 回调接口
	private ChipseaCallback listener;
	

	
	/**
	 * Callbacks fire when their key is reached in the walk, so the reading holds only fields
	 * stored by earlier entries or earlier packets. "change" calls onWeightOnly, "stable" calls
	 * onFullMeasure, and "over" with value "over" calls onStatusReady; every other key only stores
	 * its value.
	 */
	private void parseAicareMap(byte mode, byte[] b) {
		Map<String, Object> beanMap = ProtocolParser.parseDataType(b);
		for (Iterator<Entry<String, Object>> it = beanMap.entrySet().iterator(); it
				.hasNext();) {
			Entry<String, Object> entry = it.next();
			DeviceLogger.log(tag, "Aicare map = " + entry.getKey() + "--->"
					+ entry.getValue());
			
			if (entry.getKey().equals("change")) {
			
				bodyFatData.setWeight(((Double) entry.getValue()).doubleValue());
				if (bodyFatData != null) {
					reading.loadFrom(bodyFatData);
					listener.onWeightOnly(reading);
				}
				
				DeviceLogger.log(tag, "bfData = " + bodyFatData.toString());
			}
			else if (entry.getKey().equals("stable")) {
			
				bodyFatData.setWeight(((Double) entry.getValue()).doubleValue());
				if (bodyFatData != null) {
					reading.loadFrom(bodyFatData);
					listener.onFullMeasure(reading);
				}
				DeviceLogger.log(tag, "bfData = " + bodyFatData.toString());
			}
			else if (entry.getKey().equals("wei")) {
				bodyFatData.setWeight(((Double) entry.getValue()).doubleValue());
			}else if (entry.getKey().equals("bmi")) {
				bodyFatData.setBmi(((Double) entry.getValue()).doubleValue());
			}else if (entry.getKey().equals("bfr")) {
				bodyFatData.setBfr(((Double) entry.getValue()).doubleValue());
			}else if (entry.getKey().equals("sfr")) {
				bodyFatData.setSfr(((Double) entry.getValue()).doubleValue());
			}else if (entry.getKey().equals("uvi")) {
				bodyFatData.setUvi(((Double) entry.getValue()).doubleValue());
			}else if (entry.getKey().equals("rom")) {
				bodyFatData.setRom(((Double) entry.getValue()).doubleValue());
			}else if (entry.getKey().equals("bmr")) {
				// The parsed value is scaled up tenfold before storing, e.g. 152.3 is stored as
				// 1523.0.
				bodyFatData.setBmr(((Double) entry.getValue()).doubleValue()*10);
			}else if (entry.getKey().equals("bm")) {
				bodyFatData.setBm((Double) entry.getValue());
			}else if (entry.getKey().equals("vwc")) {
				bodyFatData.setVwc((Double) entry.getValue());
			}else if (entry.getKey().equals("age")) {
				// 去掉小数点后拼成整数
				String string2 = String.valueOf(entry.getValue());
			    // The text around the dot is joined into one integer, e.g. a value printed as 2.5
			    // becomes "25" and then 25.
			    String str = string2.substring(0, string2.indexOf(".")) + string2.substring(string2.indexOf(".")+1);
				bodyFatData.setAge(Integer.valueOf(str));
			}else if (entry.getKey().equals("pp")) {
				bodyFatData.setPp((Double) entry.getValue());
			}
			
			// This check stands outside the else-if chain, so it is tested for every entry
			// whatever key matched above.
			if (entry.getKey().equals("over")) {
				if(entry.getValue().equals("over")){
					if (bodyFatData != null) {
						reading.loadFrom(bodyFatData);
						listener.onStatusReady(reading);
					}

					DeviceLogger.log(tag, "bfData = " + bodyFatData.toString());
				}
			}

		}
	}

	@SuppressWarnings({ "unused", "rawtypes" })
	void handlePacket(byte[] b) {
		int i = 0;
		boolean sz = ProtocolParser.verifyChecksum(b);
		if (sz) {
			this.mode = b[1];
			switch (b[1]) {
			case 0:
				parseAicareMap((byte)0, b);
				break;
			case 1:
				parseAicareMap((byte) 1, b);
				break;
			case 2:
				parseAicareMap((byte) 2, b);
				break;
			case 3:
				parseAicareMap((byte) 3, b);
				break;
			}
		} else {
			// A packet that fails the checksum is logged in hex and parsed as history data, but
			// its entries are only logged and never stored or reported. Any exception here is
			// printed and swallowed.
			try {
				StringBuffer sb = new StringBuffer();
				for (i = 0; i < b.length; ++i)
					sb.append(ByteConverter.byteToHex(b[i]));
				Log.e("16整bvalue1", sb.toString());
				Map beanMap = ProtocolParser.parseHistoryData(b);
				for (Iterator it = beanMap.entrySet()
						.iterator(); it.hasNext();) {
					Entry entry = (Entry) it.next();

					if (entry.getKey().equals("aicare_wei")) {
						Log.e("lin", "historylist1");
					} else if (entry.getKey().equals("aicare_fat")) {
						Log.e("lin", "historylist");
					}
				}
				Log.e("lin", "验证失败");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public IcomWeightDevice() {
		this.serviceUuid=UUID.fromString("0000ffb0-0000-1000-8000-00805f9b34fb");
		this.notifyUuid=UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb");
		this.writeUuid=UUID.fromString("0000ffb1-0000-1000-8000-00805f9b34fb");
		this.deviceName = "DES-102";
		this.deviceAlias = "";
	}
	
	@Override
	public void onCharacteristicChanged(BluetoothGatt bluetoothGatt,	BluetoothGattCharacteristic characteristic) {
		// The bytes are read here, at notification time, and handed off together with this device.
		byte[] value = characteristic.getValue();
		if (listener != null) {
			TaskRunner.post(new CharacteristicNotifier(this, value));
		}
	}
	
	/**
	 * Command 0 and then command 1 are built from the user and the current mode, each logged byte
	 * by byte and then written. The calling thread is blocked for 200 ms between the two writes.
	 * If anything throws, including an interrupted sleep, the stack trace is printed and the later
	 * write is skipped.
	 */
	public void syncAicareInfo(BluetoothController params, USER user) {
		int i = 0;
		try {
			DeviceLogger.log("IcomWeightDevice", "syncAicareInfo");
			byte[] arrayOfByte = ProtocolParser.buildCommand(0, user,
					-1, this.mode);
			for (int j = 0; j < arrayOfByte.length; ++j) {
				byte b = arrayOfByte[j];
				DeviceLogger.log("IcomWeightDevice", "b[" + j + "] = "
						+ ByteConverter.byteToHex(b));
			}
			writeValue(params, arrayOfByte);
			Thread.sleep(200L);
			byte[] arrayOfByte1 = ProtocolParser.buildCommand(1, user,
					-1, this.mode);
			while (i < arrayOfByte1.length) {
				byte b = arrayOfByte1[i];
				DeviceLogger.log("IcomWeightDevice", "b1[" + i + "] = "
						+ ByteConverter.byteToHex(b));
				i++;
			}
			writeValue(params, arrayOfByte1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void writeValue(BluetoothController params, byte[] value) {
		if (params != null) {
			// The shared command characteristic is given the new value first, and the controller
			// then writes that characteristic.
			commandCharacteristic.setValue(value);
			params.writeCharacteristic(commandCharacteristic);
		}
	}

	public void setCallback(ChipseaCallback listener) {
		this.listener = listener;
	}

	@Override
	public boolean matchDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
		String tmpRecord = HexUtil.bytesToHex(scanRecord);
		deviceAddress = device.getAddress();
		Log.i("icommondevice",tmpRecord);
		if(tmpRecord.contains("ac02")&&deviceName.equals(device.getName())){
			return true;
		}else{
			return false;
		}
	}

}
