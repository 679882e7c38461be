package com.evdalix.uskitchen;

/**
 * One command for the appliance. Device.startJob sends payload0..payload16 after "#WC" and the
 * length byte 0x11: mode (0 stop, 1 keep-warm, 2 reserved start, 3 start now), function, work
 * hour and minute, temperature, reserve hour and minute, then the three device-specific values
 * (oven hot air/tubes/turret, pressure cooker texture/pressure, stir-fry turnover). The rest is 0.
 */
final class CookJob {
	int payload0, payload1, payload2, payload3, payload4, payload5, payload6, payload7;
	int payload8, payload9, payload10, payload11, payload12, payload13, payload14, payload15;
	int payload16;

	CookJob(int mode, int function, int hour, int minute, int temperature, int reserveHour,
			int reserveMinute, int ext1, int ext2, int ext3) {
		payload0 = mode;
		payload1 = function;
		payload2 = hour;
		payload3 = minute;
		payload4 = temperature;
		payload5 = reserveHour;
		payload6 = reserveMinute;
		payload7 = ext1;
		payload8 = ext2;
		payload9 = ext3;
	}
}
