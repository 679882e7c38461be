package com.evdalix.uskitchen;

final class DeviceStatusPacket extends StatusFrame {
    /**
     * The health pot's 70-byte status reply with its fields named: 4 mode, 5/6 remaining time,
     * 7 temperature, 8/9 reserve time, 10/11 keep-warm time; rawData[17]/[18] the time worked.
     */
    int mode, remainHour, remainMinute, temperature, reserveHour, reserveMinute, warmHour, warmMinute;
    byte[] rawData;

    DeviceStatusPacket(byte[] data) {
        super(data);
        mode = value4;
        remainHour = value5;
        remainMinute = value6;
        temperature = value7;
        reserveHour = value8;
        reserveMinute = value9;
        warmHour = value10;
        warmMinute = value11;
        rawData = data;
    }
}
