/*
 * Maps one water-level reading to a row of the WATERRECORD table, keeping every column as a
 * string. formJson fills a record from a JSON object. getWaterValue and getTimeValue turn the
 * stored strings into a number and a formatted time.
 */
package com.quabetix.deyi.protocol;

import com.belraria.framework.activeandroid.Model;
import com.belraria.framework.activeandroid.annotation.Column;
import com.belraria.framework.activeandroid.annotation.Table;
import com.quabetix.BeeFramework.utils.DateUtils;

import java.io.Serializable;

import org.json.JSONObject;

@Table(name = "WATERRECORD")
public class WATERRECORD extends Model implements Serializable {
    @Column(name = "body_part")
    public String body_part;
    @Column(name = "result")
    public String result;
    /**
     * Unique column with REPLACE on conflict: saving a second record with the same time string
     * overwrites the stored row, so time acts as the record's key in the table.
     */
    @Column(name = "time", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String time;
    @Column(name = "water")
    public String water;
    @Column(name = "user_id")
    public String user_id;
    @Column(name = "skin_care")
    public String skin_care;

    public String id;

    public static WATERRECORD formJson(JSONObject paramJSONObject) {
        WATERRECORD localWATERRECORD = new WATERRECORD();
        // optString returns "" for a missing key, so every parsed field is non-null even when the
        // server leaves it out.
        localWATERRECORD.result = paramJSONObject.optString("result");
        localWATERRECORD.water = paramJSONObject.optString("water");
        localWATERRECORD.time = paramJSONObject.optString("time");
        localWATERRECORD.skin_care = paramJSONObject.optString("skin_care");
        localWATERRECORD.user_id = paramJSONObject.optString("user_id");
        localWATERRECORD.body_part = paramJSONObject.optString("body_part");
        return localWATERRECORD;
    }

    public String getBody_part() {
        return this.body_part;
    }

    public String getMyId(){
        return this.id;
    }

    public String getResult() {
        return this.result;
    }

    public String getSkin_care() {
        return this.skin_care;
    }

    public String getTime() {
        return this.time;
    }

    public String getTimeValue() {
        return DateUtils.formatTimeFromSeconds(getTime());
    }

    public String getUser_id() {
        return this.user_id;
    }

    public String getWater() {
        return this.water;
    }

    public double getWaterValue() {
        // Double.parseDouble throws NumberFormatException for an empty or non-numeric water
        // string, such as the "" formJson stores for a missing key, and NullPointerException when
        // water is null.
        return Double.parseDouble(getWater());
    }

    public void setBody_part(String paramString) {
        this.body_part = paramString;
    }

    public void setMyId(String id){
        this.id = id;
    }

    public void setResult(String paramString) {
        this.result = paramString;
    }

    public void setSkin_care(String paramString) {
        this.skin_care = paramString;
    }

    public void setTime(String paramString) {
        this.time = paramString;
    }

    public void setUser_id(String paramString) {
        this.user_id = paramString;
    }

    public void setWater(String paramString) {
        this.water = paramString;
    }
}
