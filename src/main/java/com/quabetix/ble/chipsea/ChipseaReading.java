/*
 * Holds one body-composition reading, decoded from a scale packet or copied from BodyFatData, and
 * exports it as maps for callers. parse reads fixed hex-digit slices, divides their raw integers
 * by divisor and sets dataType for the notifier; bmi is left to calculateBmi.
 */
package com.quabetix.ble.chipsea;

import com.quabetix.ble.util.BytesUtil;
import com.quabetix.scale.icomweight.model.BodyFatData;

import java.io.Serializable;
import java.util.HashMap;

public class ChipseaReading  implements Serializable {
    public float weight;
    public float fat;
    public float water;
    public float muscle;
    public float metabolic;
    public float visceral;
    public float bone;
    public float bmi;

    public double impedance;
    public int dataType;
    public boolean ready = true;
    public int uid;
    /**
     * Raw packet integers are divided by this; 10 gives one decimal place.
     */
    public float divisor = 10.0f;

    private void parseFull(String hex){
        // Each field is four hex digits (16 bits); e.g. "02ee" is 750, giving 75.0 with divisor
        // 10.
        this.weight = parseHex(hex.substring(10, 14))/divisor;
        this.fat = parseHex(hex.substring(14, 18))/divisor;
        this.water = parseHex(hex.substring(18, 22))/divisor;
        this.muscle = parseHex(hex.substring(22, 26))/divisor;
        this.metabolic = parseHex(hex.substring(26, 30))/divisor;
        this.visceral = parseHex(hex.substring(30, 34))/divisor;
        // Bone uses only two hex digits, so its raw range is 0 to 255.
        this.bone = parseHex(hex.substring(34, 36))/divisor;
    }

    private void parseWeightOnly(String hex){
        this.weight = parseHex(hex.substring(10, 14))/divisor;
    }

    public int parseHex(String hex){
        return Integer.parseInt(hex, 16);
    }

    public HashMap toMap(){
        HashMap map = new HashMap();
        map.put("weight", weight);
        map.put("bmi", bmi);
        map.put("fat", fat);
        map.put("muscle", muscle);
        map.put("water", water);
        map.put("bone", bone);
        map.put("metabolic", metabolic);
        map.put("visceral", visceral);
        map.put("uid", uid);
        return map;
    }

    /**
     * Height is in centimetres: 70 kg at 175 gives 70 / 1.75² ≈ 22.86. Height 0 yields Infinity,
     * or NaN when weight is also 0.
     */
    public void calculateBmi(int height){
        float calcBmi = (float) (weight/ Math.pow(height/100d, 2));
        this.bmi = calcBmi;
    }

    /**
     * Overwrites the eight measured fields only; dataType, uid and impedance are left as they
     * were.
     */
    public void loadFrom(BodyFatData fatData){

        this.weight = (float) fatData.getWeight();
        this.fat = (float) fatData.getSfr();
        this.water = (float) fatData.getVwc();
        this.muscle = (float) fatData.getRom();
        this.metabolic = (float) fatData.getBmr();
        this.visceral = (float) fatData.getUvi();
        this.bone = (float) fatData.getBm();
        this.bmi = (float) fatData.getBmi();
    }

    /**
     * Hex digits 8 and 9 select the layout: "00" is weight only (dataType 1), "01" is the full set
     * (dataType 2). Any other value leaves every field unchanged and dataType 0, so no callback
     * fires. A parse error is logged, fields set before the failure stay updated, and dataType
     * stays 0.
     */
    public void parse(byte[] value) {
        // Reset first so a failed or unrecognised packet cannot fire the previous packet's
        // callback again.
        this.dataType = 0;
        try {

            String hex = BytesUtil.toHexString(value);
            String sub = hex.substring(8, 10);
            if (sub.equals("00")) {
                parseWeightOnly(hex);
                this.dataType = 1;
            } else if (sub.equals("01")) {
                parseFull(hex);
                this.dataType = 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HashMap toBasicMap() {
        HashMap map = new HashMap();
        map.put("weight", weight);
        map.put("bmi", bmi);
        // Placeholders are boxed Integer zeros, while weight and bmi are Float.
        map.put("fat", 0);
        map.put("muscle", 0);
        map.put("water", 0);
        map.put("bone", 0);
        map.put("metabolic", 0);
        map.put("visceral", 0);
        map.put("uid", uid);
        return map;
    }

    public HashMap toWeightMap(){
        HashMap map = new HashMap();
        map.put("weight", weight);
        map.put("bmi", bmi);
        return map;
    }

    /**
     * On a fresh object fed only weight-only packets, bone stays 0, so this returns false.
     */
    public boolean isValid(){
        return weight!=0f && bone!=0f;
    }
}
