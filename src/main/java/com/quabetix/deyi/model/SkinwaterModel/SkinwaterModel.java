/*
 * Sends skin-moisture requests through the inherited HttpClient: advice for a body part, a paged
 * record list, the detail for a body part over a time range, and adding a record. Each request
 * builds an anonymous ThrottledRequest. Its callback first runs the shared HttpClient callback,
 * then on response code 0 parses dataJson and reports to the caller's delegate. Detail lookups try
 * the local WATERRECORD table first and go to the server only when that yields nothing. Server
 * details are then saved back to the table.
 */
package com.quabetix.deyi.model.SkinwaterModel;

import com.belraria.framework.activeandroid.ActiveAndroid;
import com.belraria.framework.activeandroid.query.Select;
import com.belraria.framework.core.model.HttpClient;
import com.belraria.framework.injection.ThrottledRequest;
import com.belraria.framework.http.ajax.callback.AjaxStatus;
import com.quabetix.deyi.protocol.SKINADVICE;
import com.quabetix.deyi.protocol.SKINWATER;
import com.quabetix.deyi.protocol.SKINWATERRECORD;
import com.quabetix.deyi.protocol.WATERRECORD;
import com.quabetix.deyi.util.UserPrefs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkinwaterModel extends HttpClient{

    /**
     * Reused across list requests: it is cleared on each successful response and the same instance
     * is handed to the delegate, so a list kept from an earlier call changes on the next one.
     */
    ArrayList recordList = new ArrayList();
    /**
     * p is the page number, reset to 1 by getWaterRecordList before every request; ps is the page
     * size sent with it.
     */
    public int p = 1, ps = 10;
    public boolean hasNext;

    public void getSkinAdvice(final int body,final ISkinAdviceDelegate delegate){
        ThrottledRequest task = new ThrottledRequest() {
            @Override
            public void callback(String stateType, JSONObject jsonObj, AjaxStatus status) {
                SkinwaterModel.this.callback(stateType, jsonObj, delegate);
                // responStatus and dataJson are inherited fields read after the shared callback
                // has run; on any other code this method tells the delegate nothing.
                if(responStatus.code == 0) {
                    try{
                        SKINADVICE advice = mGson.fromJson(dataJson.toString(),SKINADVICE.class);
                        delegate.net4WaterAdvice(advice);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        };
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("body_part",body);
        ((ThrottledRequest)((ThrottledRequest)((ThrottledRequest) task.url("skinwater/advice"))
                .type(JSONObject.class)).params(map)).method(1);
        aq.ajax(task);
    }


    public void getWaterRecordList(final IWaterRecordModelDelegate delegate) {
        ThrottledRequest task = new ThrottledRequest() {
            @Override
            public void callback(String stateType, JSONObject jsonObj, AjaxStatus status) {
                SkinwaterModel.this.callback(stateType, jsonObj, delegate);
                if (responStatus.code == 0) {
                    try {
                        recordList.clear();
                        // getJSONArray throws JSONException if the key is absent, which is caught
                        // below and leaves the delegate unnotified; an empty array still reports
                        // an empty list.
                        JSONArray array =  dataJson.getJSONArray("recore");
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                SKINWATER data = mGson.fromJson(array.optJSONObject(i).toString(), SKINWATER.class);
                                recordList.add(data);
                            }
                        }
                        delegate.net4WaterRecordSuccess(recordList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        HashMap<String, Object> map = new HashMap<String, Object>();
        p = 1;
        map.put("p", p);
        map.put("ps", ps);
        ((ThrottledRequest) ((ThrottledRequest) ((ThrottledRequest) task.url("skinwater/record"))
                .type(JSONObject.class)).params(map)).method(0);
        aq.ajax(task);
    }

    /**
     * Returns true only when matching local rows were found and already sent to the delegate;
     * false means the caller must fetch from the server.
     */
    private boolean selectSkinWater(int bodyPart,long starTime, long endTime, IWaterRecordModelDelegate delegate){
        Calendar c = Calendar.getInstance();
        Date d = c.getTime();
        // Times are compared in seconds. For start 1000, end 3000 and now 2000 the range is still
        // open, so the cache is skipped; with now equal to 3000 the strict comparison fails and
        // the table is queried.
        long currentTime = d.getTime()/1000;
        if (starTime < currentTime && currentTime < endTime){
            return false;
        }
        ActiveAndroid.beginTransaction();
        try{
            // Rows are filtered by the current user, the body part and an inclusive time range,
            // oldest first.
            List<WATERRECORD> records = new Select().from(WATERRECORD.class)
                    .where("user_id = ? and body_part = ? and time between ? and ?",UserPrefs.getUid(),bodyPart,starTime,endTime)
                    .orderBy("time ASC")
                    .execute();
            if (records != null && records.size() >0){
                SKINWATERRECORD data = new SKINWATERRECORD();
                data.makeLocalData(records);
                delegate.net4WaterDetail(data,0);
                return true;
            }else {
                ActiveAndroid.setTransactionSuccessful();
            }
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return true.
            ActiveAndroid.endTransaction();
        }
        return false;
    }

    //质保监测详细
    public void skinwaterDetail(int bodyPart,final long starTime,final long endTime,final IWaterRecordModelDelegate delegate) {
        // A query exception also yields false, so the request falls back to the network.
        boolean select = selectSkinWater(bodyPart,starTime,endTime,delegate);
        if (!select){
            ThrottledRequest task = new ThrottledRequest() {
                @Override
                public void callback(String stateType, JSONObject jsonObj, AjaxStatus status) {
                    SkinwaterModel.this.callback(stateType, jsonObj, delegate);
                    if (responStatus.code == 0) {
                        SKINWATERRECORD data = SKINWATERRECORD.fromJson(dataJson);
                        delegate.net4WaterDetail(data,0);
                        // The delegate is told before the result is stored, so later lookups of a
                        // past range can be answered from the table.
                        data.save2Table();
                    }
                }
            };
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("body_part", bodyPart);
            // The server expects the range under the keys start and ends.
            map.put("start", starTime);
            map.put("ends", endTime);
            ((ThrottledRequest) ((ThrottledRequest) ((ThrottledRequest) task.url("skinwater/body_part"))
                    .type(JSONObject.class)).params(map)).method(1);
            aq.ajax(task);
        }
    }

    /**
     * params is sent as given; unlike the other requests, a non-zero code reports failure through
     * net4AddWaterRecordFail.
     */
    public void addWaterRecord(HashMap params, final IWaterRecordModelDelegate delegate){
        ThrottledRequest task = new ThrottledRequest() {
            @Override
            public void callback(String stateType, JSONObject jsonObj, AjaxStatus status) {
                SkinwaterModel.this.callback(stateType, jsonObj, delegate);
                if (responStatus.code == 0) {
                    SKINWATER data = mGson.fromJson(dataJson.toString(), SKINWATER.class);
                    delegate.net4AddWaterRecordSuccess(data);
                }else {
                    delegate.net4AddWaterRecordFail();
                }
            }
        };
        ((ThrottledRequest) ((ThrottledRequest) ((ThrottledRequest) task.url("skinwater/detection_moisture"))
                .type(JSONObject.class)).params(params)).method(1);
        aq.ajax(task);
    }
}
