/*
 * Decodes smart-cup payloads, given as hex text, into status fields, hourly intake slots and drink
 * records. handleData resets dataType, matches the payload's leading characters against known
 * headers and calls the matching parser, which sets dataType 1, 2 or 3 for SmartCupDevice to pick
 * its flush count. dailyIntakes and records are static, so every instance writes into the same
 * storage.
 */
package com.quabetix.ble.smartcup;

import com.quabetix.BeeFramework.utils.DateUtils;
import com.quabetix.ble.util.BytesUtil;
import com.quabetix.deyi.protocol.CUPRECORDOFDAY;

import java.io.Serializable;
import java.util.ArrayList;

public class CupData implements Serializable{
    public static byte[] cmdHeaderSummary = new byte[]{(byte) 0x6C, (byte) 0x01, (byte) 0x0D, (byte) 0x51};
    public static byte[] cmdHeaderRecordsA = new byte[]{(byte) 0x6C, (byte) 0x01, (byte) 0x0E, (byte) 0x01, (byte) 0x33};
    public static byte[] cmdHeaderRecordsB = new byte[]{(byte) 0x6C, (byte) 0x01, (byte) 0x0E, (byte) 0x01, (byte) 0x34};

    public String lastPayload = "";
    public int capacity;
    public int batteryLevel;
    public int currentVolume;
    public boolean active;
    public boolean dataChanged;

    public int dataType;

    /**
     * 24 slots, filled six at a time by parseDailyIntake.
     */
    public static int[] dailyIntakes = new int[24];

    /**
     * parseRecords only appends, so entries pile up across packets and instances.
     */
    public static ArrayList records = new ArrayList();


    private void parseSummary(String hex){
        this.dataType = 1;
        // dataChanged is true only when the payload differs from the last summary seen.
        if(lastPayload.equals(hex)){
            dataChanged = false;
        }else{
            dataChanged = true;
        }
        lastPayload = hex;
        capacity = parseHex(hex.substring(8, 12));
        // cap capacity readings above the configured limit
        if(capacity > SmartCupDevice.maxDrinkMl){
            capacity = 280;
        }
        // Volume is hex digits 12 to 15, battery is digits 16 to 17, and the active flag is digits
        // 18 to 19, where nonzero means true.
        currentVolume = parseHex(hex.substring(12, 16));
        batteryLevel = parseHex(hex.substring(16, 18));
        active = parseHex(hex.substring(18, 20))!=0;
    }

    public int parseHex(String hex){
        return Integer.parseInt(hex, 16);
    }

    /**
     * Parse errors, such as a payload too short for a substring, are printed and dropped.
     */
    public synchronized void handleData(String hex){
        try{
            dispatch(hex);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void dispatch(String hex){
        this.dataType = 0;
        if(new String(BytesUtil.toAscii(SmartCupDevice.cmdGetCups)).equals(hex)){
            this.active = true;
        }else if(new String(BytesUtil.toAscii(SmartCupDevice.cmdClearCups)).equals(hex)){
            this.active = false;
        }
        // Takes the first six characters of every payload, so a payload shorter than six throws
        // here and none of the parsers below runs.
        if(new String(BytesUtil.toAscii(SmartCupDevice.cmdGetVersion)).equals(hex.substring(0, 6))){
            if(parseHex(hex.substring(6,8)) ==0){
                this.active = false;
            }else{
                this.active = true;
            }
        }

        boolean isSummary = false;
        boolean isRecordA = false;
        boolean isRecordB = false;

        if(hex.length()>8){
            isSummary = new String(BytesUtil.toAscii(cmdHeaderSummary)).equals(hex.substring(0, 8));
            isRecordA =  new String(BytesUtil.toAscii(cmdHeaderRecordsA)).equals(hex.substring(0, 10));
            isRecordB =  new String(BytesUtil.toAscii(cmdHeaderRecordsB)).equals(hex.substring(0, 10));
            // These are independent ifs, not else-ifs; each matching header runs its parser.
            if(isSummary){
                parseSummary(hex);
            }
            if(isRecordA){
                parseDailyIntake(hex);
            }
            if(isRecordB){
                parseRecords(hex);
            }
        }
    }

    public void parseDailyIntake(String hex){
        this.dataType = 2;
        // Digits 10 to 11 pick a six-slot block; e.g. block 2 fills slots 12 to 17 from six
        // four-digit values at digits 12 to 35. Blocks above 3 run past the array and throw.
        int sEntry = parseHex(hex.substring(10, 12));
        // Block 3 holds the last six slots, so it marks the table changed.
        if(sEntry == 3){
            this.dataChanged = true;
        }else{
            this.dataChanged = false;
        }
        int offset = 12;
        for(int i=(sEntry*6); i<=(sEntry*6+5); i++){
            dailyIntakes[i] = parseHex(hex.substring(offset, offset+4));
            offset+=4;
        }
    }

    public void parseRecords(String hex){
        this.dataType = 3;
        int sEntry = parseHex(hex.substring(10, 12));
        if(sEntry == 15){
            this.dataChanged = true;
        }else{
            this.dataChanged = false;
        }
        // Each packet carries two entries of twelve digits each: water in the first four and Unix
        // seconds in the next eight.
        int eEntry = sEntry + 2;
        int offset = 12;
        for(int i=(sEntry); i<(eEntry); i++){
            int timeOffset = offset+4;
            String str = hex.substring(timeOffset, timeOffset+8);
            long timestamp = Long.parseLong(str, 16)*1000;
            // An entry is kept only when its time in milliseconds lies in the current month.
            if(DateUtils.getCurrentMonthRange()[0] <= timestamp && timestamp <= DateUtils.getCurrentMonthRange()[1]){
                CUPRECORDOFDAY record = new CUPRECORDOFDAY();
                String waterStr = hex.substring(offset, offset+4);
                int water = parseHex(waterStr);
                record.water = water;
                record.add_time = DateUtils.formatMonthDayTime(timestamp);
                record.timestamp = timestamp;
                records.add(record);
            }

            offset+=12;
        }
    }
}
