/*
 * Converts between raw bytes and the numbers and strings used by the scale protocol. Bytes are
 * first masked to 0..255, then read as hex, binary, tenth-scaled two-byte values or date fields.
 * The current date and time are formatted as compact digit strings. A scan record is searched for
 * the first frame whose checksum AicareProtocol accepts.
 */
package com.quabetix.scale.icomweight.protocol;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Byte conversions of the Aicare (DES-102) scale protocol. Two-byte values are big-endian and in
 * tenths: 02 BC is 700, giving 70.0.
 */
public class ByteConverter {

    public static int byteToInt(byte b) {
        // Java bytes are signed; the mask gives 0..255, so (byte) 0xBC becomes 188 instead of -68.
        return b & 0xFF;
    }

    public static int toUnsignedInt(byte b) {
        return byteToInt(b);
    }

    public static String byteToHex(byte b) {
        // Two lowercase hex digits, with a leading zero below 16.
        return String.format("%02x", b & 0xFF);
    }

    public static String formatByte(byte b) {
        return byteToHex(b);
    }

    public static String byteToBinary(byte b) {
        String bits = Integer.toBinaryString(b & 0xFF);
        // Pads to eight digits: 5 gives "101", which gets five leading zeros.
        return "00000000".substring(bits.length()) + bits;
    }

    public static String toBinaryString(byte b) {
        return byteToBinary(b);
    }

    public static byte binaryToByte(String bits) {
        // The cast keeps the low 8 bits, so "11111111" (255) becomes -1.
        return (byte) Integer.parseInt(bits, 2);
    }

    public static double bytesToDouble(int hi, int lo, byte[] b) {
        // Example: 0x01 and 0x2C give 256 + 44 = 300, which is 30.0.
        return ((byteToInt(b[hi]) << 8) | byteToInt(b[lo])) / 10.0;
    }

    public static double parseValue(int hi, int lo, byte[] b) {
        return bytesToDouble(hi, lo, b);
    }

    // 保留一位小数
    public static double normalizeValue(double value) {
        // Rounds to one decimal: 70.26 becomes round(702.6) = 703, which is 70.3.
        return Math.round(value * 10) / 10.0;
    }

    /**
     * Bytes from..to-1 are year, month, day, hour, minute, second: "16-05-01 08:30:00".
     */
    public static String bytesToTimeString(int from, int to, byte[] b) {
        StringBuffer sb = new StringBuffer();
        for (int i = from; i < to; i++) {
            sb.append(formatNumber(String.valueOf(byteToInt(b[i]))));
            int n = i - from;
            if (i < to - 1) {
                // The separator follows field n: "-" after the first two, a space after the third,
                // ":" after the rest, and nothing after the last byte.
                sb.append(n < 2 ? "-" : n == 2 ? " " : ":");
            }
        }
        return sb.toString();
    }

    public static String formatNumber(String number) {
        // Pads only one-character numbers; longer strings pass unchanged.
        return number.length() < 2 ? "0" + number : number;
    }

    public static String getOsDate() {
        // Uses the device's default time zone; Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyMMdd", Locale.US).format(new Date());
    }

    public static String getOsTime() {
        return new SimpleDateFormat("HHmmss", Locale.US).format(new Date());
    }

    public static byte[] hexStringToBytes(String hex) {
        if (hex.length() % 2 != 0) {
            // An odd-length string gets a leading zero: "abc" becomes "0abc", giving 0x0A and
            // 0xBC.
            hex = "0" + hex;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Throws NumberFormatException on any non-hex pair.
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }

    /**
     * Start of the first 8-byte frame in a scan record: 0xAC, and a checksum in byte 7 equal to
     * the sum of bytes 2..6. -1 when there is none.
     */
    public static int findPacketIndex(byte[] record) {
        // Tries every start where a full 8 bytes fit, so a record shorter than 8 bytes returns -1.
        for (int i = 0; i + 8 <= record.length; i++) {
            if (record[i] == (byte) 0xAC && AicareProtocol.verifyChecksum(Arrays.copyOfRange(record, i, i + 8))) {
                return i;
            }
        }
        return -1;
    }
}
