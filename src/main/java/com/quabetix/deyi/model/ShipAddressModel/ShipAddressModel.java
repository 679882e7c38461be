/*
 * Wraps the shipping-address endpoints as asynchronous requests that report back through an
 * IShipAddressModelDelegate: list, fetch one, add, edit, delete and mark as default. Each method
 * builds an anonymous ThrottledRequest whose untyped callback casts the payload to JSONObject and
 * forwards it to a typed overload. That overload runs the inherited callback with the delegate
 * first. It then fires the matching success hook only when responStatus.code is 0. Results are
 * read from the inherited dataJson rather than from the raw response object. The only state kept
 * here is shipList, which the list call refills and passes to the delegate by reference, so
 * overlapping list calls share and clear the same list.
 */
package com.quabetix.deyi.model.ShipAddressModel;

import com.belraria.framework.injection.ThrottledRequest;
import com.belraria.framework.core.model.HttpClient;
import com.belraria.framework.http.ajax.callback.AjaxStatus;
import com.quabetix.deyi.protocol.SHIPADDRESS;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShipAddressModel extends HttpClient
{
    /**
     * Holds SHIPADDRESS objects from the last successful list response; the delegate gets this
     * same instance, so callers see later clears and refills.
     */
    public ArrayList shipList;

    public ShipAddressModel() {
        super();
        this.shipList = new ArrayList();
    }

    /**
     * The caller's map is sent as-is as the form parameters; its keys and values are not checked
     * here.
     */
    public void addAddress(final HashMap map, final IShipAddressModelDelegate delegate) {
        final ThrottledRequest apiRequest = new ThrottledRequest() {
            @Override
            public void callback(final String url, final Object object, final AjaxStatus status) {
                this.callback(url, (JSONObject)object, status);
            }

            public void callback(final String url, final JSONObject jsonObject, final AjaxStatus status) {
                ShipAddressModel.this.callback(url, jsonObject, delegate);
                if (ShipAddressModel.this.responStatus.code == 0) {
                    delegate.net4addAddressSuccess();
                }
            }
        };
        apiRequest.url("shop/add_address").type(JSONObject.class).params(map).method(1);
        aq.ajax(apiRequest);
    }

    public void deleteAddress(final int id, final IShipAddressModelDelegate delegate) {
        final ThrottledRequest apiRequest = new ThrottledRequest() {
            @Override
            public void callback(final String url, final Object object, final AjaxStatus status) {
                this.callback(url, (JSONObject)object, status);
            }

            public void callback(final String url, final JSONObject jsonObject, final AjaxStatus status) {
                ShipAddressModel.this.callback(url, jsonObject, delegate);
                if (ShipAddressModel.this.responStatus.code == 0) {
                    delegate.net4deleteAddressSuccess();
                }
            }
        };
        // The id is boxed into an Integer map under address_id; getOneAddress and
        // setDefaultAddress build the same shape.
        final HashMap<String, Integer> params = new HashMap<String, Integer>();
        params.put("address_id", id);
        apiRequest.url("shop/del_address").type(JSONObject.class).params(params).method(1);
        aq.ajax(apiRequest);
    }

    public void getOneAddress(final int id, final IShipAddressModelDelegate delegate) {
        final ThrottledRequest apiRequest = new ThrottledRequest() {
            @Override
            public void callback(final String url, final Object object, final AjaxStatus status) {
                this.callback(url, (JSONObject)object, status);
            }

            public void callback(final String url, final JSONObject jsonObject, final AjaxStatus status) {
                ShipAddressModel.this.callback(url, jsonObject, delegate);
                if (ShipAddressModel.this.responStatus.code == 0) {
                    // The address object is taken from the inherited dataJson under address;
                    // optJSONObject yields null if it is absent or not an object, and that null
                    // goes straight into SHIPADDRESS.fromJson.
                    delegate.net4getOneAddressSuccess(SHIPADDRESS.fromJson(ShipAddressModel.this.dataJson.optJSONObject("address")));
                }
            }
        };
        final HashMap<String, Integer> params = new HashMap<String, Integer>();
        params.put("address_id", id);
        apiRequest.url("shop/get_address_by_id").type(JSONObject.class).params(params).method(1);
        aq.ajax(apiRequest);
    }

    public void getShipAddress(final IShipAddressModelDelegate delegate) {
        // Clearing before the request leaves the list empty while the request is in flight, and it
        // stays empty if the response never reports code 0.
        this.shipList.clear();
        final ThrottledRequest apiRequest = new ThrottledRequest() {
            @Override
            public void callback(final String url, final Object object, final AjaxStatus status) {
                this.callback(url, (JSONObject)object, status);
            }

            public void callback(final String url, final JSONObject jsonObject, final AjaxStatus status) {
                ShipAddressModel.this.callback(url, jsonObject, delegate);
                if (ShipAddressModel.this.responStatus.code == 0) {
                    try {
                        // With a null response the list stays empty but the delegate is still
                        // called, so it receives an empty list rather than no call.
                        if (jsonObject != null) {
                            ShipAddressModel.this.shipList.clear();
                            JSONArray optJSONArray = ShipAddressModel.this.dataJson.optJSONArray("address");
                            // A missing or empty address array leaves an empty list; with three
                            // entries the loop adds three SHIPADDRESS objects in array order.
                            if (optJSONArray != null && optJSONArray.length() > 0) {
                                for (int n = 0; n < optJSONArray.length(); n++) {
                                    ShipAddressModel.this.shipList.add(SHIPADDRESS.fromJson(optJSONArray.optJSONObject(n)));
                                }
                            }
                        }
                        delegate.net4getAddressSuccess(ShipAddressModel.this.shipList);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        };
        // Unlike the other requests, this one sets no parameters and passes 0 to method instead of
        // 1.
        apiRequest.url("shop/get_address").type(JSONObject.class).method(0);
        aq.ajax(apiRequest);
    }

    public void setDefaultAddress(final int id, final IShipAddressModelDelegate delegate) {
        final ThrottledRequest apiRequest = new ThrottledRequest() {
            @Override
            public void callback(final String url, final Object object, final AjaxStatus status) {
                this.callback(url, (JSONObject)object, status);
            }

            public void callback(final String url, final JSONObject jsonObject, final AjaxStatus status) {
                ShipAddressModel.this.callback(url, jsonObject, delegate);
                if (ShipAddressModel.this.responStatus.code == 0) {
                    delegate.net4setDefaultAddressSuccess();
                }
            }
        };
        final HashMap<String, Integer> params = new HashMap<String, Integer>();
        params.put("address_id", id);
        apiRequest.url("shop/default_address").type(JSONObject.class).params(params).method(1);
        aq.ajax(apiRequest);
    }

    /**
     * Same shape as addAddress apart from the path; no id is added here, so the map alone supplies
     * every field sent.
     */
    public void updateAddress(final HashMap map, final IShipAddressModelDelegate delegate) {
        final ThrottledRequest apiRequest = new ThrottledRequest() {
            @Override
            public void callback(final String url, final Object object, final AjaxStatus status) {
                this.callback(url, (JSONObject)object, status);
            }

            public void callback(final String url, final JSONObject jsonObject, final AjaxStatus status) {
                ShipAddressModel.this.callback(url, jsonObject, delegate);
                if (ShipAddressModel.this.responStatus.code == 0) {
                    delegate.net4updateAddressSuccess();
                }
            }
        };
        apiRequest.url("shop/edit_address").type(JSONObject.class).params(map).method(1);
        aq.ajax(apiRequest);
    }
}
