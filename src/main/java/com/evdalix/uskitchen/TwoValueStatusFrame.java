/*
 * Decodes a pressure cooker status frame. It reads bytes 17 and 18 as signed values and copies
 * bytes 3–6, 8 and 9 into named fields.
 */
package com.evdalix.uskitchen;

final class TwoValueStatusFrame extends StatusFrame {
    int valueAt17;
    int valueAt18;
    /**
     * The pressure cooker's names: 3 state, 4 mode, 5/6 remaining time, 8/9 delay (reserve) time.
     */
    int state, mode, remainHour, remainMinute, delayHour, delayMinute;

    TwoValueStatusFrame(byte[] msgBytes) {
        super(msgBytes);
        
        // These stay signed, unlike the base values: 0xFF reads as -1, not 255. The array needs at
        // least 19 bytes.
        this.valueAt17 = msgBytes[17];
        this.valueAt18 = msgBytes[18];
        state = value3;
        mode = value4;
        remainHour = value5;
        remainMinute = value6;
        delayHour = value8;
        delayMinute = value9;
    }
}
