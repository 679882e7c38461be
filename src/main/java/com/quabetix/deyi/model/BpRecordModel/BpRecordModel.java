/*
 * Pages through blood pressure records and adds or deletes single records. getBpRecordList resets
 * the page to 0 and replaces recordList. getMoreBpRecordList asks for the next page and appends to
 * it. Both deliver the same recordList instance and update hasNext from the server's "count".
 * Adding reports both success and failure to the delegate; deleting reports only success.
 */
package com.quabetix.deyi.model.BpRecordModel;

import com.belraria.framework.core.model.HttpClient;
import com.belraria.framework.injection.ThrottledRequest;
import com.belraria.framework.http.ajax.callback.AjaxStatus;
import com.quabetix.deyi.protocol.BPRECORD;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BpRecordModel extends HttpClient {

    /**
     * True while fewer records are held than the server's total. Example with ps 5 and count 12: 5
     * after page 0 and 10 after page 1 keep it true; 12 after page 2 makes it false.
     */
    public boolean hasNext;
    ArrayList recordList = new ArrayList<>();
    /**
     * Zero-based index of the last page loaded.
     */
    public int p = 0;
    /**
     * Page size sent with every list request.
     */
    public int ps = 5;

    //获取血压记录列表
    public void getBpRecordList(IBpRecordModelDelegate delegate) {
        ThrottledRequest handler = new ThrottledRequest() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus rr) {
                BpRecordModel.this.callback(url, jo, delegate);
                if (responStatus.code != 0) {
                    return;
                }
                try {
                    // The clear runs only after a successful status, so a failed refresh keeps the
                    // old records.
                    recordList.clear();
                    JSONArray jsonlist = dataJson.getJSONArray("bp_list");
                    if (jsonlist != null && jsonlist.length() > 0) {
                        for (int i = 0; i < jsonlist.length(); i++) {
                            BPRECORD record = mGson.fromJson(jsonlist.optJSONObject(i).toString(), BPRECORD.class);
                            recordList.add(record);
                        }
                    }
                    // optInt yields 0 when "count" is missing, which makes hasNext false.
                    hasNext = (recordList.size() < dataJson.optInt("count"));
                    delegate.net4BpRecordSuccess(recordList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        HashMap map=new HashMap();
        // A fresh load always restarts from page 0, even after earlier getMoreBpRecordList calls.
        p=0;
        map.put("p",p);
        map.put("ps",ps);
        ((ThrottledRequest) ((ThrottledRequest) ((ThrottledRequest) handler.url("pressure/get_blood_pressure")).type(JSONObject.class)).params(map))
                .method(0);
        aq.ajax(handler);
    }

    //获取更多血压记录列表
    public void getMoreBpRecordList(IBpRecordModelDelegate delegate) {
        // The requested page is captured so the callback stores exactly the page it asked for.
        final int page = p + 1;
        ThrottledRequest handler = new ThrottledRequest() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus rr) {
                BpRecordModel.this.callback(url, jo, delegate);
                if (responStatus.code != 0) {
                    return;
                }
                try {
                    JSONArray jsonlist = dataJson.getJSONArray("bp_list");
                    if (jsonlist != null && jsonlist.length() > 0) {
                        for (int i = 0; i < jsonlist.length(); i++) {
                            BPRECORD record = mGson.fromJson(jsonlist.optJSONObject(i).toString(), BPRECORD.class);
                            recordList.add(record);
                        }
                    }
                    // p advances only after the page has been parsed; a failed request leaves it
                    // unchanged, so the same page is asked for again.
                    p = page;
                    hasNext = (recordList.size() < dataJson.optInt("count"));
                    delegate.net4BpRecordSuccess(recordList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        HashMap map=new HashMap();
        // p is advanced when the page arrives, not when the request is sent. After a first load,
        // the next call asks for page 1.
        map.put("p",page);
        map.put("ps",ps);
        ((ThrottledRequest) ((ThrottledRequest) ((ThrottledRequest) handler.url("pressure/get_blood_pressure")).type(JSONObject.class)).params(map))
                .method(0);
        aq.ajax(handler);
    }

    //删除血压记录
    public void delRecord(int bpId,IBpRecordModelDelegate delegate) {
        ThrottledRequest handler = new ThrottledRequest() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus rr) {
                // A non-zero status returns without any delegate call, so callers learn of a
                // failed delete only through the inherited callback.
                BpRecordModel.this.callback(url, jo, delegate);
                if (responStatus.code != 0) {
                    return;
                }
                delegate.net4DelBpRecordSuccess();
            }
        };
        HashMap<String,Integer> map=new HashMap<>();
        map.put("bp_id",bpId);
        ((ThrottledRequest) ((ThrottledRequest) ((ThrottledRequest) handler.url("pressure/del_blood_pressure")).type(JSONObject.class)).params(map))
                .method(1);
        aq.ajax(handler);
    }

    //添加血压记录
    public void addRecord(HashMap map,IBpRecordModelDelegate delegate){
        ThrottledRequest handler = new ThrottledRequest() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus rr) {
                BpRecordModel.this.callback(url, jo, delegate);
                if (responStatus.code != 0) {
                    // Unlike delete, a failed add is reported explicitly.
                    delegate.net4AddBpRecordFail();
                    return;
                }
                delegate.net4AddBpRecordSuccess();
            }
        };
        ((ThrottledRequest) ((ThrottledRequest) ((ThrottledRequest) handler.url("pressure/add_blood_pressure")).type(JSONObject.class)).params(map))
                .method(1);
        aq.ajax(handler);
    }
}
