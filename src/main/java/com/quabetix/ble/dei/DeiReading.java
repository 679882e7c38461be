/*
 * Decodes a weight from a scale packet and provides per-model offset and length tables.
 */
package com.quabetix.ble.dei;

import com.quabetix.ble.util.BytesUtil;

import java.io.Serializable;

public class DeiReading implements Serializable {

    public float weight;

    /**
     * Models other than 1 to 3 get 0.
     */
    public static int getOffset(int model) {
        int o;
        switch (model) {
            case 1:
                o = 34;
                break;
            case 2:
                o = 36;
                break;
            case 3:
                o = 30;
                break;
            default:
                o = 0;
        }
        return o;
    }

    /**
     * Unknown models also get 0.
     */
    public static int getLength(int model) {
        int dataLength = 0;
        switch (model) {
            case 1:
                dataLength = 40;
                break;
            case 2:
                dataLength = 40;
                break;
            case 3:
                dataLength = 38;
                break;
        }
        return dataLength;
    }

    public void parseWeight(byte[] value){
        try{
            String hex = BytesUtil.toHexString(value);
            // Hex digits 8 to 11 hold the weight in tenths: "02ee" is 750, so 75.0.
            int i = Integer.parseInt(hex.substring(8, 12), 16);
            float w = i/10f;
            weight = w;
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
