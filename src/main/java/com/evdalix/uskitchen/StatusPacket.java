package com.evdalix.uskitchen;

/**
 * A "#WS" status reply with its fields named: byte 3 state (0 idle, 1 keep-warm, 2 reserved,
 * 3 working), 4 function, 5/6 remaining hour/minute, 7 temperature, 8/9 reserve hour/minute,
 * 10/11 keep-warm hour/minute, 14-16 cloud recipe id (-1 for none).
 */
final class StatusPacket extends StatusFrame {
	int state, cookType, remainHour, remainMinute, temperature, reserveHour, reserveMinute;
	int menuId, id, deviceId;

	StatusPacket(byte[] data) {
		super(data);
		state = value3;
		cookType = value4;
		remainHour = value5;
		remainMinute = value6;
		temperature = value7;
		reserveHour = value8;
		reserveMinute = value9;
		menuId = id = deviceId = colorRgb;
	}
}
