package com.evdalix.uskitchen;

/**
 * The stir-fry cooker's job as its 42-byte status reports it: function, remaining time,
 * temperature, turnover switch (byte 17) and reserve time.
 */
final class CookStatus {
	int function, hour, minute, temperature, turnover, reserveHour, reserveMinute;

	CookStatus(StatusPacket packet) {
		function = packet.cookType;
		hour = packet.remainHour;
		minute = packet.remainMinute;
		temperature = packet.temperature;
		turnover = packet.data[17];
		reserveHour = packet.reserveHour;
		reserveMinute = packet.reserveMinute;
	}
}
