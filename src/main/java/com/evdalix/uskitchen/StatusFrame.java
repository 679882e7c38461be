/*
 * Parses a raw status message. Bytes 3–12 become unsigned ints, bytes 14–16 form a 24-bit RGB
 * value, and the array itself is kept in data. Subclasses call this constructor first, then map
 * these values to their own field names.
 */
package com.evdalix.uskitchen;

class StatusFrame {

    /**
     * Each valueN holds byte N of the message, in the range 0 to 255.
     */
    int value3, value4, value5, value6;
    int value7, value8, value9, value10;
    int value11, value12;
    /**
     * Bytes 14, 15 and 16 combined; -1 when all three are 0xFF
     */
    int colorRgb;

    /**
     * The same array that was passed in, not a copy, so later writes to it show here.
     */
    byte[] data;

    /**
     * Parse Status Info using the byte[]
     * 
     * @param msgBytes
     *            byte[]
     */
    StatusFrame(byte[] msgBytes) {

        // An array shorter than 17 bytes throws ArrayIndexOutOfBoundsException. Byte 13 is never
        // read.
        data = msgBytes;
        value3 = unsignedByteToInt(msgBytes[3]);
        value4 = unsignedByteToInt(msgBytes[4]);
        value5 = unsignedByteToInt(msgBytes[5]);
        value6 = unsignedByteToInt(msgBytes[6]);
        value7 = unsignedByteToInt(msgBytes[7]);
        value8 = unsignedByteToInt(msgBytes[8]);
        value9 = unsignedByteToInt(msgBytes[9]);
        value10 = unsignedByteToInt(msgBytes[10]);
        value11 = unsignedByteToInt(msgBytes[11]);
        value12 = unsignedByteToInt(msgBytes[12]);
        
        // As a signed byte, 0xFF is -1. When all three bytes are 0xFF, the result is the sentinel
        // -1 instead of 0xFFFFFF.
        if (msgBytes[14] == -1 && msgBytes[15] == -1 && msgBytes[16] == -1) {
            colorRgb = -1;
        } else {
            int r = unsignedByteToInt(msgBytes[14]) << 16;
            int g = unsignedByteToInt(msgBytes[15]) << 8;
            int b = unsignedByteToInt(msgBytes[16]);
            // Example: bytes 0x12, 0x34 and 0x56 give 0x120000 + 0x3400 + 0x56 = 0x123456. The
            // parts never overlap, so the sum equals a bitwise OR.
            colorRgb = r + g + b;
        }
    }

    /**
     * Convert the byte to int
     * 
     * @param b
     * @return int unsigned value
     */
    private static int unsignedByteToInt(byte b) {
        int result = (int) b;
        // A negative byte wraps by adding 256: -1 becomes 255 and -128 becomes 128. Values from 0
        // to 127 pass through unchanged.
        if(result < 0) {
            result = result + 0x100;
        }
        return result;
    }
}
