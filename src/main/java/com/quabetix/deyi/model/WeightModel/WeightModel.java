/*
 * Submits body-scale measurements and fetches their history, turning each response into BODY_PARAM
 * records for an IWeightModelDelegate. There are two pairs of methods: one uses the scales paths,
 * and the other uses the steelyard paths and reads the Ends icon arrays instead. Every callback
 * first passes the response to the inherited callback. Then, for a code of 0, it reads one array
 * from dataJson, refills the shared recordList and hands that same list to the delegate. Because
 * all four methods refill one list, each later response replaces what an earlier one delivered.
 */
package com.quabetix.deyi.model.WeightModel;

import com.belraria.framework.injection.ThrottledRequest;
import com.belraria.framework.core.model.HttpClient;
import com.belraria.framework.http.ajax.callback.AjaxStatus;
import com.quabetix.deyi.gallery.IconResources;
import com.quabetix.deyi.protocol.BODY_PARAM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeightModel extends HttpClient {

    /**
     * One list is shared by every request on this instance, and the delegate receives this object
     * itself. Any later submit response, or any later successful history load, clears and refills
     * it under the receiver.
     */
    public ArrayList<BODY_PARAM> recordList = new ArrayList<BODY_PARAM>();
    //当前页面
    public int p = 1;
    /**页面记录条数**/
    public int ps = 10;
    public boolean hasNext; //是否有下一页

    /**
     * 方法描述：体脂称数据提交
     */
    public void addWeightInfo(HashMap<String, Object> params, final IWeightModelDelegate delegate) {

        ThrottledRequest<JSONObject> gethttp = new ThrottledRequest<JSONObject>() {

            @Override
            public void callback(String url, JSONObject obj, AjaxStatus status) {
                WeightModel.this.callback(url, obj, delegate);
                try {
                    // The list is cleared before the null and status checks. A null or non-zero
                    // submit response therefore leaves it empty instead of holding earlier
                    // records.
                    recordList.clear();
                    if (obj != null) {
                        if (responStatus.code == 0) {

                            JSONArray recordArray = dataJson.optJSONArray("scales");
                            for (int i = 0; i < recordArray.length(); i++) {
                                BODY_PARAM model = BODY_PARAM.fromJson(recordArray.optJSONObject(i));
                                // body_type is 1-based, so a body_type of 3 picks index 2 from
                                // each of the three icon arrays. A value below 1 or past an
                                // array's end throws; the catch below absorbs it, so the delegate
                                // is not called.
                                model.bigiconId = IconResources.iconRangeA[model.body_type - 1];
                                model.noriconId = IconResources.iconRangeB[model.body_type - 1];
                                model.coloriconId = IconResources.iconRangeC[model.body_type - 1];
                                recordList.add(model);
                            }
                            // This is reached only with a code of 0. An empty scales array still
                            // notifies the delegate, with an empty list.
                            delegate.net4WeightSuccess(recordList);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing ends here. The delegate gets no call, and
                    // recordList keeps whatever records were added before the failure.
                    e.printStackTrace();
                }
            }
        };
        ((ThrottledRequest) ((ThrottledRequest) ((ThrottledRequest) gethttp.url("scales/add_scales")).type(JSONObject.class)).params(params)).method(1);
        aq.ajax(gethttp);
    }

    /**
     * 方法描述：高级体脂称数据提交
     */
    public void addDigitalWeightInfo(HashMap<String, Object> params, final IWeightModelDelegate delegate) {

        ThrottledRequest<JSONObject> gethttp = new ThrottledRequest<JSONObject>() {

            @Override
            public void callback(String url, JSONObject obj, AjaxStatus status) {
                WeightModel.this.callback(url, obj, delegate);
                try {
                    recordList.clear();
                    if (obj != null) {
                        if (responStatus.code == 0) {

                            // The flow matches addWeightInfo, but the records come from the
                            // steelyard array. Icons come from the Ends arrays, using the same
                            // 1-based body_type indexing.
                            JSONArray recordArray = dataJson.optJSONArray("steelyard");
                            for (int i = 0; i < recordArray.length(); i++) {
                                BODY_PARAM model = BODY_PARAM.fromJson(recordArray.optJSONObject(i));
                                model.bigiconId = IconResources.iconRangeAEnds[model.body_type - 1];
                                model.noriconId = IconResources.iconRangeBEnds[model.body_type - 1];
                                model.coloriconId = IconResources.iconRangeCEnds[model.body_type - 1];
                                recordList.add(model);
                            }
                            delegate.net4WeightSuccess(recordList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        ((ThrottledRequest) ((ThrottledRequest) ((ThrottledRequest) gethttp.url("steelyard/add_steelyard")).type(JSONObject.class)).params(params)).method(1);
        aq.ajax(gethttp);
    }

    /**
     * 方法描述：获取用户记录(体脂称)
     */
    public void getWeightHistory(int uid, long starts, long ends, final IWeightModelDelegate delegate) {
        ThrottledRequest<JSONObject> gethttp = new ThrottledRequest<JSONObject>() {

            @Override
            public void callback(String url, JSONObject obj, AjaxStatus status) {
                WeightModel.this.callback(url, obj, delegate);
                if (obj != null) {
                    try {

                        if (responStatus.code == 0) {
                            // Unlike the submit methods, this clears the list only after a code of
                            // 0. A null or non-zero response leaves the previous records in place.
                            recordList.clear();
                            JSONArray recordArray = dataJson.optJSONArray("scales_details");
                            for (int i = 0; i < recordArray.length(); i++) {
                                BODY_PARAM model = BODY_PARAM.fromJson(recordArray.optJSONObject(i));
                                model.bigiconId = IconResources.iconRangeA[model.body_type - 1];
                                model.noriconId = IconResources.iconRangeB[model.body_type - 1];
                                model.coloriconId = IconResources.iconRangeC[model.body_type - 1];
                                recordList.add(model);

                            }
                            // The delivered list is the shared recordList, filled in the same
                            // order as the scales_details array.
                            delegate.net4WeightSuccess(recordList);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // The user id and the start and ends bounds become the request parameters; both bounds go
        // in unchanged as long values.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", uid);
        map.put("start", starts);
        map.put("ends", ends);
        ((ThrottledRequest) ((ThrottledRequest) ((ThrottledRequest) gethttp.url("scales/get_scales_details")).type(JSONObject.class)).params(map)).method(1);
        aq.ajax(gethttp);
    }

    /**
     * 方法描述：获取用户记录(高级体脂称)
     */
    public void getDigitalWeightHistory(long starts, long ends, final IWeightModelDelegate delegate) {
        ThrottledRequest<JSONObject> gethttp = new ThrottledRequest<JSONObject>() {

            @Override
            public void callback(String url, JSONObject obj, AjaxStatus status) {
                WeightModel.this.callback(url, obj, delegate);
                if (obj != null) {
                    try {

                        if (responStatus.code == 0) {
                            recordList.clear();
                            // This works like getWeightHistory but reads steelyard_details and
                            // takes its icons from the Ends arrays.
                            JSONArray recordArray = dataJson.optJSONArray("steelyard_details");
                            for (int i = 0; i < recordArray.length(); i++) {
                                BODY_PARAM model = BODY_PARAM.fromJson(recordArray.optJSONObject(i));
                                model.bigiconId = IconResources.iconRangeAEnds[model.body_type - 1];
                                model.noriconId = IconResources.iconRangeBEnds[model.body_type - 1];
                                model.coloriconId = IconResources.iconRangeCEnds[model.body_type - 1];
                                recordList.add(model);

                            }
                            delegate.net4WeightSuccess(recordList);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // No uid is sent here; the map carries only the start and ends bounds.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("start", starts);
        map.put("ends", ends);
        ((ThrottledRequest) ((ThrottledRequest) ((ThrottledRequest) gethttp.url("steelyard/get_steelyard_details")).type(JSONObject.class)).params(map)).method(1);
        aq.ajax(gethttp);
    }


}
