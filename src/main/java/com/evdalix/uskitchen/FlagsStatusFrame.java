/*
 * Decodes an oven status frame. The base constructor reads bytes 3–16. This class then adds three
 * on/off flags from bytes 17–19 and copies bytes 3–7 into named fields.
 */
package com.evdalix.uskitchen;

final class FlagsStatusFrame extends StatusFrame {
    boolean flagAt17;
    boolean flagAt18;
    boolean flagAt19;
    /** The oven's names: 3 status, 4 mode (function), 5/6 time, 7 temperature. */
    int status, mode, hours, minutes, temperature;
    
    /**
     * The array needs at least 20 bytes; a shorter one throws ArrayIndexOutOfBoundsException.
     */
    FlagsStatusFrame(byte[] msgBytes) {
        super(msgBytes);
        
        // A flag is true only for exactly 1; 0, 2 or 0xFF all give false.
        this.flagAt17 = (msgBytes[17] == 1);
        this.flagAt18 = (msgBytes[18] == 1);
        this.flagAt19 = (msgBytes[19] == 1);
        status = value3;
        mode = value4;
        hours = value5;
        minutes = value6;
        temperature = value7;
    }

}
