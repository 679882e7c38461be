package com.quabetix.deyi.protocol;

import com.belraria.framework.activeandroid.Model;
import com.belraria.framework.activeandroid.annotation.Column;
import com.belraria.framework.activeandroid.annotation.Table;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cup's drink records of one month ("yyyy-MM"), stored in the CUPRECORDOFMONTH table. cup_str
 * is the records as a JSON array of {water, add_time}; isUpdate is 1 once uploaded (cup/add_cup).
 */
@Table(name = "CUPRECORDOFMONTH")
public class CUPRECORDOFMONTH extends Model implements Serializable {

    /**
     * One row per month: saving a month again replaces its row.
     */
    @Column(name = "month", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String month = "";

    @Column(name = "cup_str")
    public String cup_str = "";

    @Column(name = "isUpdate")
    public int isUpdate;

    /**
     * The records held in a month string; an empty or unreadable string gives an empty list.
     */
    public ArrayList getMonthList(String cupStr) {
        ArrayList list = new ArrayList();
        if (cupStr == null || cupStr.length() == 0)
            return list;
        try {
            JSONArray array = new JSONArray(cupStr);
            for (int i = 0; i < array.length(); i++) {
                list.add(CUPRECORDOFDAY.fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The month string of a list of CUPRECORDOFDAY.
     */
    public static String getMonthStr(ArrayList records) {
        JSONArray array = new JSONArray();
        try {
            for (Object o : records) {
                CUPRECORDOFDAY record = (CUPRECORDOFDAY) o;
                JSONObject item = new JSONObject();
                item.put("water", record.water);
                item.put("add_time", record.add_time);
                array.put(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    public static CUPRECORDOFMONTH fromJson(JSONObject jobj) {
        CUPRECORDOFMONTH month = new CUPRECORDOFMONTH();
        month.month = jobj.optString("month");
        month.cup_str = jobj.optString("cup_str");
        return month;
    }
}
