package com.evdalix.uskitchen;

final class TwoValueStatusFrame extends StatusFrame {
    int valueAt17;
    int valueAt18;

    /**
     * Needs at least 19 bytes; values stay signed, -128 to 127.
     */
    TwoValueStatusFrame(byte[] msgBytes) {
        super(msgBytes);
        
        this.valueAt17 = msgBytes[17];
        this.valueAt18 = msgBytes[18];
    }
}
