package com.evdalix.uskitchen;

final class DeviceStatusPacket extends StatusFrame {
    /**
     * Adds nothing to StatusFrame; it is built from the 70-byte status reply.
     */
    DeviceStatusPacket(byte[] data) {
        super(data);
    }
}
