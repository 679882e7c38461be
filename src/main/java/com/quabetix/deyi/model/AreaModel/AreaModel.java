/*
 * Loads the city list either from the "me/city_list" request or from the bundled "city_list.json"
 * asset. Both paths read a "city_list" array, turn each entry into an AREA through AREA.formJson
 * and pass the result to net4AreaListSuccess. The network path reads the array from dataJson after
 * the inherited callback has run. The asset path reads it from the asset's "data" object.
 */
package com.quabetix.deyi.model.AreaModel;

import com.belraria.framework.core.model.HttpClient;
import com.belraria.framework.injection.ThrottledRequest;
import com.belraria.framework.http.ajax.callback.AjaxStatus;
import com.quabetix.deyi.protocol.AREA;
import com.quabetix.deyi.util.AssetJsonLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AreaModel extends HttpClient {

    /**
     * Both loaders clear and refill this list. The delegate receives this same list instance.
     */
    ArrayList areaList=new ArrayList<>();

	public void getAreaList(IAreadModeDelegate delegate) {

		ThrottledRequest handler = new ThrottledRequest() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus rr) {
				AreaModel.this.callback(url, jo, delegate);
				// With a non-zero status code the list keeps its previous contents and the
				// delegate hears nothing.
				if (responStatus.code != 0) {
					return;
				}
				try {

					// getJSONArray throws when the key is absent, so a reply without "city_list"
					// skips the delegate entirely.
					JSONArray jsonlist = dataJson.getJSONArray("city_list");

					// Clearing comes before parsing, so an empty array delivers an empty list
					// rather than stale areas.
					areaList.clear();
					if (jsonlist != null && jsonlist.length() > 0) {
						for (int i = 0; i < jsonlist.length(); i++) {
							AREA area = AREA.formJson(jsonlist.optJSONObject(i));
                            areaList.add(area);
						}
					}

					delegate.net4AreaListSuccess(areaList);

				} catch (JSONException e) {

					e.printStackTrace();
				}
			}
		};

		((ThrottledRequest) ((ThrottledRequest) handler.url("me/city_list")).type(JSONObject.class))
				.method(0);
		aq.ajax(handler);
	}

    //通过读取本地json文件来获取地区列表
    public void getLocalAreaList(IAreadModeDelegate delegate){
        JSONObject jo = AssetJsonLoader.loadJsonAsset("city_list.json");
        // If the asset cannot be loaded, the delegate is never called.
        if(jo!=null){
            JSONArray jsonlist=jo.optJSONObject("data").optJSONArray("city_list");
            areaList.clear();
            if (jsonlist != null && jsonlist.length() > 0) {
                for (int i = 0; i < jsonlist.length(); i++) {
                    AREA area = AREA.formJson(jsonlist.optJSONObject(i));
                    areaList.add(area);
                }
            }
            delegate.net4AreaListSuccess(this.areaList);
        }
    }
}
