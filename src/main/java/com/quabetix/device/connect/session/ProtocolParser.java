/*
 * Encodes outgoing 8-byte command frames for a scale and decodes its reply frames into HashMaps
 * keyed by status or measurement names. buildCommand fills a frame and seals it with checksum,
 * while verifyChecksum applies the same sum to incoming frames. Incoming short frames go through
 * parseDataType, which dispatches on byte 6 and then on byte 2 or byte 3 to a specific parser.
 * Longer history packets go through parseHistoryData, whose packet-pairing state lives in one
 * static field, so the order in which packets are fed in changes the results.
 */
package com.quabetix.device.connect.session;

import com.quabetix.deyi.protocol.USER;
import com.quabetix.scale.icomweight.model.AicareWei;
import com.quabetix.scale.icomweight.model.BodyFatData;
import com.quabetix.scale.icomweight.protocol.ByteConverter;
import com.quabetix.scale.icomweight.protocol.DeviceLogger;

import java.util.HashMap;

/**
 * Every member is static; the only state carried between calls is the history pairing field.
 */
public class ProtocolParser{

	/**
	 * Unit ids 0 to 3 pass through unchanged as bytes and anything else returns -1, which
	 * buildCommand treats as leaving byte 4 at zero.
	 */
	public static byte changeUnitCode(int unit_id) {
		DeviceLogger.log(ProtocolParser.class, "changeUnitCmd");
		byte unit_code = -1;
		switch (unit_id) {
		case 0:
			unit_code = (byte) 0;
			break;
		case 1:
			unit_code = (byte) 1;
			break;
		case 2:
			unit_code = (byte) 2;
			break;
		case 3:
			unit_code = (byte) 3;
			break;
		default:
			break;
		}
		return unit_code;
	}

	// Sum of bytes 2..6, truncated to one byte
	public static byte checksum(byte[] b) {
		DeviceLogger.log(ProtocolParser.class, "getByte7");
		// Frames that do not start with 0xAC get -1 instead of a sum.
		byte b7 = -1;

		if (b[0] == (byte) 0xAC) {
			int resultInt = 0;

			for (int i = 2; i < 7; i++) {
				resultInt += b[i];
			}

			// Bytes are added as signed values, but keeping the low eight bits gives the same
			// result as an unsigned sum mod 256: for 0xFA, 0x01, 0, 0, 0xCC the signed sum is -57,
			// and -57 & 0xFF is 199 (0xC7), the same as 455 - 256.
			resultInt &= 0xFF;

			b7 = (byte) resultInt;
		}
		return b7;
	}

	/**
	 * The upper nibble of byte a is a flag, and its lower nibble becomes the first byte of the
	 * pair passed to bytesToDouble, with byte b as the second byte.
	 */
	public static double parseTemperature(int a, int b, byte[] bs) {
		DeviceLogger.log(ProtocolParser.class, "getTemp");
		StringBuffer st = new StringBuffer();
		String binaryString = ByteConverter.toBinaryString(bs[a]);
		byte unit = ByteConverter.binaryToByte(binaryString.substring(0, 4));
		byte high = ByteConverter.binaryToByte(binaryString.substring(4, 8));
		double low = ByteConverter.bytesToDouble(0, 1, new byte[] { high, bs[b] });
		DeviceLogger.log(ProtocolParser.class, "temp unit = " + unit);
		DeviceLogger.log(ProtocolParser.class, "temp high = " + high);
		// An upper nibble of 0x0f means a negative value, so "-" is put in front of the decimal
		// text before it is parsed back.
		if (unit == 0x0f) {
			st.append("-");
		}
		st.append(low);
		double temp = Double.parseDouble(st.toString());
		return temp;
	}

	/**
	 * Bytes 3, 4 and 5 are read as numbers and joined after formatNumber, as "x-y-z" for id 0 or
	 * "x:y z" for id 1; any other id gives an empty map.
	 */
	public static HashMap parseDateOrTime(int id, String subcmd, byte[] bs) {
		DeviceLogger.log(ProtocolParser.class, "getDateOrTime");
		HashMap datas = new HashMap();
		StringBuffer stringBuffer = new StringBuffer();
		String xx = String.valueOf(ByteConverter.byteToInt(bs[3]));
		String yy = String.valueOf(ByteConverter.byteToInt(bs[4]));
		String zz = String.valueOf(ByteConverter.byteToInt(bs[5]));
		switch (id) {
		case 0:
			stringBuffer.append(ByteConverter.formatNumber(xx)).append("-").append(ByteConverter.formatNumber(yy)).append("-").append(ByteConverter.formatNumber(zz));
			DeviceLogger.log(ProtocolParser.class, "sBuffer.toString() = " + stringBuffer.toString());
			datas.put("", "" + stringBuffer.toString());
			break;
		case 1:
			stringBuffer.append(ByteConverter.formatNumber(xx)).append(":")
					.append(ByteConverter.formatNumber(yy)).append(" ")
					.append(ByteConverter.formatNumber(zz));
			DeviceLogger.log(ProtocolParser.class, "sBuffer.toString() = " + stringBuffer.toString());
			datas.put("", "" + stringBuffer.toString());
			break;
		default:
			break;
		}
		return datas;
	}

	/**
	 * Frame layout: 0xAC header, b1 at index 1, a command selector at 2, payload at 3 to 5, a
	 * trailer byte 0xCC or 0xCF at 6, and the checksum at 7. Bytes a case does not set stay zero,
	 * and an unknown mesaureType still gives a header-and-checksum frame. Types 0 and 1
	 * dereference users, so it must not be null for them.
	 */
	public static byte[] buildCommand(int mesaureType, USER users,int unitcode,byte b1) {
		DeviceLogger.log(ProtocolParser.class, "initByteArray");
		if (users != null) {
			DeviceLogger.log(ProtocolParser.class, "users = " + users.toString());
		}
		byte[] b = new byte[8];
		b[0] = (byte) 0xAC;
		b[1] = b1;
		String osDate = ByteConverter.getOsDate();
		String osTime = ByteConverter.getOsTime();
		switch (mesaureType) {
		case 0:
			b[2] = (byte) 0xFA;
			b[3] = (byte) users.getId();
			b[6] = (byte) 0xCC;
			break;
		case 1:
			b[2] = (byte) 0xFB;
			b[3] = (byte) users.getIntGender();
			b[4] = ByteConverter.hexStringToBytes(users.getHexAge())[0];
			b[5] = ByteConverter.hexStringToBytes(users.getHexHeight())[0];
			b[6] = (byte) 0xCC;
			break;
		case 2:
			b[2] = (byte) 0xFD;
			// The OS time string is split into three two-digit fields, so it needs at least six
			// characters; for example "093015" gives bytes 9, 30 and 15.
			b[3] = Integer.valueOf(osTime.substring(0, 2)).byteValue();
			b[4] = Integer.valueOf(osTime.substring(2, 4)).byteValue();
			b[5] = Integer.valueOf(osTime.substring(4, 6)).byteValue();
			b[6] = (byte) 0xCC;
			break;
		case 3:
			b[2] = (byte) 0xFC;
			b[3] = Integer.valueOf(osDate.substring(0, 2)).byteValue();
			b[4] = Integer.valueOf(osDate.substring(2, 4)).byteValue();
			b[5] = Integer.valueOf(osDate.substring(4, 6)).byteValue();
			b[6] = (byte) 0xCC;
			break;
		case 4:
			b[2] = (byte) 0xFE;
			// 0x06 selects a unit change; parseDeviceStatus routes a reply with the same code to
			// parseChangeUnitStatus.
			b[3] = 0x06;
			byte unitCMD = ProtocolParser.changeUnitCode(unitcode);
			if (unitCMD != -1) {
				b[4] = unitCMD;
			}
			b[6] = (byte) 0xCC;
			break;
		case 5:
			b[2] = (byte) 0xFF;
			b[6] = (byte) 0xCF;
			break;
		case 6:
			b[2] = (byte) 0xFD;
			b[3] = 0x02;
			b[4] = 0x00;
			b[5] = 0x00;
			b[6] = (byte) 0xCF;
			break;
		case 7:
			b[2] = (byte) 0xFD;
			b[6] = (byte) 0xCF;
			break;
		case 8:
			b[2] = (byte) 0xFD;
			b[3] = 0x03;
			b[6] = (byte) 0xCF;
			break;
		default:
			break;
		}
		// The checksum has to be computed after every field is set, because it sums bytes 2 to 6.
		b[7] = checksum(b);
		for (int i = 0; i < b.length; i++) {
			DeviceLogger.log(ProtocolParser.class, "" + i + "] = " + ByteConverter.formatByte(b[i]));
		}
		return b;
	}

	/**
	 * The sum of bytes 2 to 6 is computed the same way as in checksum and compared with byte 7
	 * after byteToInt. Frames without the 0xAC header fail, and a frame shorter than 8 bytes
	 * throws an index exception that is caught, so the result is false instead of an error.
	 */
	public static boolean verifyChecksum(byte[] ruleArray) {
		boolean ifRule = false;
		try {
			if (ruleArray[0] == (byte) 0xAC) {
				int resultInt = 0;

				for (int i = 2; i < 7; i++) {
					resultInt += ruleArray[i];
				}

				resultInt &= 0x000000FF;

				DeviceLogger.log(ProtocolParser.class, "result = " + resultInt);
				DeviceLogger.log(ProtocolParser.class, "" + ByteConverter.byteToInt(ruleArray[7]));
				if (resultInt == ByteConverter.byteToInt(ruleArray[7])) {
					ifRule = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ifRule;
	}

	/**
	 * Dispatches on the trailer at byte 6: 0xCA and 0xCE carry a two-byte value at 2 to 3, 0xCB
	 * and 0xCC go to the data and status parsers, and 0xCF is decoded only when byte 2 is 0xFE.
	 * Any other trailer gives an empty map.
	 */
	public static HashMap parseDataType(byte[] b8) {
		DeviceLogger.log(ProtocolParser.class, "parseDataType");
		HashMap maps = new HashMap();
		switch (b8[6]) {
		case (byte) 0xCA:
			DeviceLogger.log(ProtocolParser.class, "");
			maps.put("stable", ByteConverter.bytesToDouble(2, 3, b8));
			break;
		case (byte) 0xCB:
			DeviceLogger.log(ProtocolParser.class, "DATA");
			maps = parseData(b8);
			break;
		case (byte) 0xCC:
			DeviceLogger.log(ProtocolParser.class, "SETTING");
			maps = parseDeviceStatus(b8);
			break;
		case (byte) 0xCE:
			DeviceLogger.log(ProtocolParser.class, "WEI_CHANGE");
			maps.put("change", ByteConverter.bytesToDouble(2, 3, b8));
			break;
		case (byte) 0xCF:
			DeviceLogger.log(ProtocolParser.class, "GET_HISTORY_DATA");
			if (b8[2] == (byte) 0xFE) {
				maps = parseHistoryStatus(b8);
			}
			break;
		default:
			break;
		}
		return maps;
	}

	/**
	 * Dispatches on byte 2: 0xFA is formatted as a time (id 1) and 0xFB as a date (id 0); an
	 * unknown selector gives an empty map.
	 */
	public static HashMap parseData(byte[] bs) {
		DeviceLogger.log(ProtocolParser.class, "3----------------getData");
		HashMap datas = new HashMap();
		switch (bs[2]) {
		case (byte) 0xFE:
			datas = parseBodyFatData(bs);
			break;
		case (byte) 0xFD:
			datas = parseAdcStatus(bs);
			break;
		case (byte) 0xFC:
			datas = parseUserId(bs);
			break;
		case (byte) 0xFA:
			datas = parseDateOrTime(1, "", bs);
			break;
		case (byte) 0xFB:
			datas = parseDateOrTime(0, "", bs);
			break;
		default:
			break;
		}
		return datas;
	}

	public static HashMap parseUserId(byte[] b) {
		DeviceLogger.log(ProtocolParser.class, "getUserId");
		HashMap map = new HashMap();
		// 0x7f marks that no user matched; any other byte is reported as its number.
		if (b[3]==(byte) 0x7f) {
			map.put("user_id", "no matching user");
		} else{
			map.put("user_id", "user_id " + String.valueOf(ByteConverter.byteToInt(b[3])));
		}
		return map;
	}

	public static HashMap parseAdcStatus(byte[] b8) {
		DeviceLogger.log(ProtocolParser.class, "");
		HashMap maps = new HashMap();
		// With code 0x01, the two-byte reading at 4 to 5 is multiplied by 10; 0xff is an error,
		// and any code not listed gives an empty map.
		switch (b8[3]) {
		case (byte) 0x00:
			maps.put("", "");
			break;
		case (byte) 0x01:
			maps.put("", ByteConverter.bytesToDouble(4,5,b8)*10.0);
			break;
		case (byte) 0xff:
			maps.put("adc_error", "adc_error");
			break;
		default:
			break;
		}
		return maps;
	}

	public static HashMap parseBodyFatData(byte[] b8) {
		DeviceLogger.log(ProtocolParser.class, "4-----------------getBodyFatData");
		HashMap maps = new HashMap();
		// Byte 3 says which quantity bytes 4 to 5 carry, with 0x09 for age and 0x0a for pp; codes
		// 0xfc to 0xff are status markers with no value.
		switch (b8[3]) {
		case (byte) 0x01:
			maps.put("", ByteConverter.bytesToDouble(4,5,b8));
			break;
		case (byte) 0x02:
			maps.put("", ByteConverter.bytesToDouble(4,5,b8));
			break;
		case (byte) 0x03:
			maps.put("", ByteConverter.bytesToDouble(4,5,b8));
			break;
		case (byte) 0x04:
			maps.put("", ByteConverter.bytesToDouble(4,5,b8));
			break;
		case (byte) 0x05:
			maps.put("", ByteConverter.bytesToDouble(4,5,b8));
			break;
		case (byte) 0x06:
			maps.put("", ByteConverter.bytesToDouble(4,5,b8));
			break;
		case (byte) 0x07:
			maps.put("", ByteConverter.bytesToDouble(4,5,b8));
			break;
		case (byte) 0x08:
			maps.put("", ByteConverter.bytesToDouble(4,5,b8));
			break;
		case (byte) 0x09:
			maps.put("age", ByteConverter.bytesToDouble(4,5,b8));
			break;
		case (byte) 0x0a:
			maps.put("pp", ByteConverter.bytesToDouble(4,5,b8));
			break;
		case (byte) 0x00:
			maps.put("", ByteConverter.bytesToDouble(4,5,b8));
			break;
		case (byte) 0xff:
			maps.put("data_error", "data_error");
			break;
		case (byte) 0xfe:
			maps.put("data_measured_ing", "data_measured_ing");
			break;
		case (byte) 0xfd:
			maps.put("data_start_send", "data_start_send");
			break;
		case (byte) 0xfc:
			maps.put("over", "over");
			break;
		default:
			break;
		}
		return maps;
	}

	public static HashMap parseDeviceStatus(byte[] b) {
		DeviceLogger.log(ProtocolParser.class, "-----------------getDeviceStatus");
		HashMap map = new HashMap();
		// Byte 3 is the device status code; 0x06 answers a unit change and is decoded further from
		// byte 4.
		switch (b[3]) {
		case (byte) 0x00:
			map.put("weighing_ok", "weighing_ok");
			break;
		case (byte) 0x01:
			map.put("low_power", "low_power");
			break;
		case (byte) 0x02:
			map.put("low_voltage", "low_voltage");
			break;
		case (byte) 0x03:
			map.put("weighing_error", "weighing_error");
			break;
		case (byte) 0x04:
			map.put("weighing_timeout", "weighing_timeout");
			break;
		case (byte) 0x05:
			map.put("weighing_unstabale", "weighing_unstabale");
			break;
		case (byte) 0x06:
			map = parseChangeUnitStatus(b);
			break;
		case (byte) 0x07:
			map.put("set_time_success", "set_time_success");
			break;
		case (byte) 0x08:
			map.put("set_time_failed", "set_time_failed");
			break;
		case (byte) 0x09:
			map.put("set_user_success", "set_user_success");
			break;
		case (byte) 0x0a:
			map.put("set_user_failed", "set_user_failed");
			break;
		default:
			break;
		}
		return map;
	}

	public static HashMap parseChangeUnitStatus(byte[] b) {
		DeviceLogger.log(ProtocolParser.class, "-----------------getChangeUnitStatus");
		HashMap map = new HashMap();
		// 0xFE means success and 0xFF failure; any other byte gives an empty map.
		switch (b[4]) {
		case (byte) 0xFE:
			map.put("change_unit_success", "change_unit_success");
			break;
		case (byte) 0xFF:
			map.put("change_unit_failed", "change_unit_failed");
			break;
		default:
			break;
		}
		return map;
	}

	// First packet of a history transfer, kept to recognise the follow-up packet
	private static byte[] cur_history_package_1 = null;
	
	/**
	 * A packet longer than 8 bytes that starts with 0xAC and has 0xff at byte 2, or that starts
	 * with 0x01, is stored as the first half and counts as history. Otherwise a stored first half
	 * is used up: the packet counts only if the stored one was 0xAC/0xff/0x00 and this one starts
	 * with 0x01. With nothing stored the packet is rejected. Every path except the first clears
	 * the stored packet.
	 */
	public static boolean isHistoryPacket(byte[] b) {
		DeviceLogger.log(ProtocolParser.class, "isHistoryData");
		boolean is_history_data = true;
		if ((((b[0] == (byte) 0xAC) && (b[2] == (byte) 0xff)) || (b[0] == 0x01)) && (b.length > 8)) {
			cur_history_package_1 = b;
		} else if (cur_history_package_1 != null) {
			if ((cur_history_package_1[0] == (byte) 0xAC) && (cur_history_package_1[2] == (byte) 0xff) && (cur_history_package_1[3] == 0x00) && (b[0] == 0x01)) {
				cur_history_package_1 = null;
			}else{
				cur_history_package_1 = null;
				is_history_data = false;
			}
		}else{
			cur_history_package_1 = null;
			is_history_data = false;
		}
		return is_history_data;
	}
	/**
	 * This goes through isHistoryPacket, so it advances the pairing state; two calls with the same
	 * short packet can disagree, because the first call clears the stored half. A byte 4 of 1 or 2
	 * gives that number, and anything else, or a rejected packet, gives -1.
	 */
	public static int getDataPackNumber(byte[] b13) {
		DeviceLogger.log(ProtocolParser.class, "getDataPackNumber");
		int packageNum = -1;
		if (isHistoryPacket(b13)) {
			switch (b13[4]) {
			case 1:
				packageNum = 1;
				break;
			case 2:
				packageNum = 2;
				break;
			default:
				packageNum = -1;
				break;
			}
		}
		return packageNum;
	}
	public static HashMap parseHistoryData(byte[] b13) {
		DeviceLogger.log(ProtocolParser.class, "getHistroyData");
		HashMap map = new HashMap();
		// getDataPackNumber runs isHistoryPacket here, so every call to this method uses up
		// pairing state.
		switch (getDataPackNumber(b13)) {
		case 1:
			switch (b13[4]) {
				case 0:
					map = parseHistoryWeight(b13);
					break;
			}
			break;
		case 2:
			map = parseHistoryFat(b13);
			break;
		default:
			break;
		}
		return map;
	}

	public static HashMap parseHistoryWeight(byte[] b13) {
		DeviceLogger.log(ProtocolParser.class, "getHistoryWeiData");
		// The offsets are fixed: time from range 7 to 13, weight 13 to 14, temperature from bytes
		// 15 and 16, adc 17 to 18 and user id at 19, so the packet must hold at least 20 bytes.
		HashMap map = new HashMap();
				String time = ByteConverter.bytesToTimeString(7, 13, b13);
				double weight = ByteConverter.bytesToDouble(13, 14, b13);
				double temp = parseTemperature(15, 16, b13);
				double adc = ByteConverter.bytesToDouble(17, 18, b13);
				int user_id = ByteConverter.byteToInt(b13[19]);
				AicareWei mAicareWei = new AicareWei(time, weight, temp, adc, user_id);
				map.put("aicare_wei", mAicareWei);
				DeviceLogger.log(ProtocolParser.class, mAicareWei.toString());
				return map;
	}

	public static HashMap parseHistoryFat(byte[] b13) {
		DeviceLogger.log(ProtocolParser.class, "getHistoryFatData");
		DeviceLogger.log(ProtocolParser.class, "b.length = "+b13.length);
		// The offsets are fixed up to byte 39, so the packet needs at least 40 bytes. bfr, rom and
		// vwc go through normalizeValue, while uvi, bmr and resistance are multiplied by 10 after
		// decoding.
		HashMap map = new HashMap();
				String time = ByteConverter.bytesToTimeString(6, 12, b13);
				double weight = ByteConverter.bytesToDouble(12, 13, b13);
				double bmi = ByteConverter.bytesToDouble(14, 15, b13);
				double bfr = ByteConverter.normalizeValue(ByteConverter.bytesToDouble(16, 17, b13));
				double sfr = ByteConverter.bytesToDouble(18, 19, b13);
				double uvi = ByteConverter.bytesToDouble(21, 22, b13)*10.0;
				double rom = ByteConverter.normalizeValue(ByteConverter.bytesToDouble(23, 24, b13));
				double bmr = ByteConverter.bytesToDouble(25, 26, b13)*10.0;
				double bm = ByteConverter.bytesToDouble(27, 28, b13);
				double vwc = ByteConverter.normalizeValue(ByteConverter.bytesToDouble(29, 30,b13));
				double age = ByteConverter.byteToInt(b13[31]);
				double pp = ByteConverter.bytesToDouble(32, 33,b13);
				int user_id = ByteConverter.byteToInt(b13[34]);
				int sex = ByteConverter.byteToInt(b13[35]);
				float height = ByteConverter.byteToInt(b13[36]);
				float activity_degree = ByteConverter.byteToInt(b13[37]);
				double resistance = ByteConverter.bytesToDouble(38, 39, b13)*10.0;
				BodyFatData mFatData = new BodyFatData(time, weight, bmi, bfr, sfr, uvi, rom, bmr, bm, vwc, age, pp, user_id, sex, height, activity_degree, resistance);
				map.put("aicare_fat", mFatData);
				return map;
	}
	public static HashMap parseHistoryStatus(byte[] b) {
		DeviceLogger.log(ProtocolParser.class, "getHistoryStatus");
		HashMap map = new HashMap();
		// Byte 3 reports which history sets are missing (0x00 to 0x02) or marks the start (0x03)
		// and end (0x04) of a transfer.
		switch (b[3]) {
		case (byte) 0x00:
			map.put("no_aicare_wei_and_adc", "no_aicare_wei_and_adc");
			break;
		case (byte) 0x01:
			map.put("no_aicare_fat_data", "no_aicare_fat_data");
			break;
		case (byte) 0x02:
			map.put("no_aicare_datas", "no_aicare_datas");
			break;
		case (byte) 0x03:
			map.put("history_data_start_send", "history_data_start_send");
			break;
		case (byte) 0x04:
			map.put("history_data_send_over", "history_data_send_over");
			break;
		default:
			break;
		}
		return map;
	}
}
