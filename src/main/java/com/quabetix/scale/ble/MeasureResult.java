/*
 * Holds one blood-pressure reading decoded from device notifications and turns it into a map for
 * callers. parse sets valid and finished from prefix checks on the packet's string form, then
 * either reads the pressures and heart rate and derives pressureLevel, or turns byte 12 into a
 * status message. The same instance is reused for every packet, so fields a packet does not touch
 * keep their earlier values.
 */
package com.quabetix.scale.ble;

import com.quabetix.ble.util.BytesUtil;

import java.io.Serializable;
import java.util.HashMap;

public class MeasureResult implements Serializable {

    public String timeLeft = "";
    public String statusMessage;
    public boolean finished;
    
    public boolean valid;

    public int heartRate, pressureLevel, diastolic,systolic;
    /** 正常/偏高/偏低, set by the result screen for the shared message. */
    public String note;

    // Unknown codes leave the previous message in place
    private void updateStatusMessage(int code) {
        switch (code) {
            case 1:
                statusMessage = "";
                break;
            case 2:
                statusMessage = "测量不出结果";
                break;
            case 3:
                statusMessage = "";
                break;
            case 4:
                statusMessage = "腕带过松或漏气";
                break;
            case 5:
                statusMessage = "";
                break;
            case 6:
                statusMessage = "";
                break;
            case 7:
                statusMessage = "";
                break;
        }
    }

    public void parse(byte[] data) {
        String bytes = BytesUtil.bytesToString(data);

        if (bytes.startsWith("")) {
            this.valid = true;
        } else {
            this.valid = false;
        }

        if (bytes.startsWith("")) {
            this.finished = true;
            this.systolic = BytesUtil.byteToInt(data[6]);
            this.diastolic = BytesUtil.byteToInt(data[8]);
            this.heartRate = BytesUtil.byteToInt(data[12]);
            updatePressureLevel();

        } else if (bytes.startsWith("")) {
            this.finished = false;
            // data[12] is used as a signed byte here, so codes above 127 arrive negative and match
            // no case.
            int code = data[12];
            updateStatusMessage(code);

        }
    }

    // 1 = normal, 2 = high, 3 = low
    private void updatePressureLevel() {
        pressureLevel = 1;
        if (diastolic < 60 || systolic < 90) {
            pressureLevel  = 3;
        }
        // The high check runs after the low one, so it wins when both apply: systolic 150 with
        // diastolic 55 ends as 2.
        if (diastolic > 90 || systolic > 140 ) {
           pressureLevel = 2 ;
        }
    }


    /**
     * Systolic goes under bp_height and the level under bp_res; consumers read these key names.
     */
    public HashMap toMap() {
        HashMap map = new HashMap();
        map.put("bp_height", systolic);
        map.put("", diastolic);
        map.put("bp_res", pressureLevel);
        map.put("heart_rate", heartRate);
        return map;
    }
}
