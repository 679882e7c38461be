/*
 * Holds a pair of water-reading averages split into two skin-care groups, with the row count for
 * each group and the records behind them. An instance comes either from a server reply through
 * fromJson or from records already at hand through makeLocalData, which computes the averages
 * itself. save2Table then writes each held record through its own save().
 */
package com.quabetix.deyi.protocol;

import com.belraria.framework.activeandroid.Model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SKINWATERRECORD extends Model implements Serializable {
    public double skin_care_af;
    public double skin_care_bf;
    public int count_row_af;
    public int count_row_bf;
    /**
     * Starts as an empty list so that callers and save2Table can iterate it when fromJson finds no
     * array; setAvg_skin_care and makeLocalData swap in the caller's own list object.
     */
    public List<WATERRECORD> avg_skin_care = new ArrayList<WATERRECORD>();

    public static SKINWATERRECORD fromJson(JSONObject paramJSONObject) {
        SKINWATERRECORD localSKINWATERRECORD = new SKINWATERRECORD();
        // optDouble yields NaN when the key is missing or not numeric, while optInt on the
        // following lines yields 0 in that case.
        localSKINWATERRECORD.skin_care_af = paramJSONObject.optDouble("skin_care_af");
        localSKINWATERRECORD.skin_care_bf = paramJSONObject.optDouble("skin_care_bf");
        localSKINWATERRECORD.count_row_af = paramJSONObject.optInt("count_row_af");
        localSKINWATERRECORD.count_row_bf = paramJSONObject.optInt("count_row_bf");

        JSONArray localJSONArray = paramJSONObject.optJSONArray("avg_skin_care");
        if ((localJSONArray != null) && (localJSONArray.length() > 0)) {
            for (int i = 0; i < localJSONArray.length(); i++) {
                WATERRECORD localWATERRECORD = WATERRECORD.formJson(localJSONArray.optJSONObject(i));
                localSKINWATERRECORD.avg_skin_care.add(localWATERRECORD);
            }
        }
        return localSKINWATERRECORD;
    }

    public List<WATERRECORD> getAvg_skin_care() {
        return this.avg_skin_care;
    }

    public int getCount_row_af() {
        return this.count_row_af;
    }

    public int getCount_row_bf() {
        return this.count_row_bf;
    }

    public double getSkin_care_af() {
        return this.skin_care_af;
    }

    public double getSkin_care_bf() {
        return this.skin_care_bf;
    }

    /**
     * Adds each record's water value to its group's sum and raises that group's count, then
     * divides. On a fresh object, records with skin_care "1", "1", "2" and water "40", "50", "60"
     * give skin_care_bf = 90/2 = 45 and skin_care_af = 60/1 = 60. Records with any other skin_care
     * value stay in the list but are left out of both averages.
     */
    public void makeLocalData(List<WATERRECORD> paramList) {
        double skin_care_fa = 0.0D;
        double skin_care_fb = 0.0D;
        int i = paramList.size();
        this.avg_skin_care = paramList;

        // skin_care "1" counts toward the "bf" averages, "2" toward the "af" averages
        for (int j = 0; j < i; j++) {
            if (paramList.get(j).skin_care.equals("1")) {
                // getWaterValue parses the stored string, so a non-numeric water value throws
                // NumberFormatException here.
                skin_care_fb += paramList.get(j).getWaterValue();
                count_row_bf += 1;
            } else if (paramList.get(j).skin_care.equals("2")) {
                skin_care_fa += paramList.get(j).getWaterValue();
                count_row_af += 1;
            }
        }
        this.skin_care_af = (skin_care_fa / count_row_af);
        this.skin_care_bf = (skin_care_fb / count_row_bf);
    }

    public void save2Table() {
        if ((this.avg_skin_care != null) && (this.avg_skin_care.size() > 0)) {
            for (int i = 0; i < this.avg_skin_care.size(); i++) {
                // WATERRECORD's time column is unique and set to REPLACE on conflict, so saving a
                // record whose time is already stored overwrites that row instead of adding a new
                // one.
                this.avg_skin_care.get(i).save();
            }
        }
    }

    public void setAvg_skin_care(List<WATERRECORD> paramList) {
        this.avg_skin_care = paramList;
    }

    public void setCount_row_af(int paramInt) {
        this.count_row_af = paramInt;
    }

    public void setCount_row_bf(int paramInt) {
        this.count_row_bf = paramInt;
    }

    public void setSkin_care_af(double paramDouble) {
        this.skin_care_af = paramDouble;
    }

    public void setSkin_care_bf(double paramDouble) {
        this.skin_care_bf = paramDouble;
    }
}
