package com.quabetix.device.util;

import com.quabetix.ble.util.BytesUtil;

/**
 * Lowercase hex text of a scan record or frame.
 */
public class HexUtil {

    public static String bytesToHex(byte[] data) {
        return BytesUtil.toHexString(data);
    }
}
