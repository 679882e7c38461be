/*
 * Wraps the shop cart endpoints. Each request method builds a ThrottledRequest with its parameters
 * and sends it through aq. Its callback checks responStatus.code and calls the matching
 * ICartModelDelegate method only when the code is 0. getCartInfo refills the shared cartList with
 * GOODS. The local totalling methods read that list and count only items whose isSelect flag is
 * set, so they reflect the last successful load plus any selection changes made since.
 */
package com.quabetix.deyi.model.CartModel;

import com.belraria.framework.injection.ThrottledRequest;
import com.belraria.framework.core.model.HttpClient;
import com.belraria.framework.http.ajax.callback.AjaxStatus;
import com.quabetix.deyi.protocol.GOODS;
import com.quabetix.deyi.protocol.ORDER;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CartModel extends HttpClient {

	/**
	 * Raw list of GOODS, replaced on each successful getCartInfo; the casts in the totalling
	 * methods rely on it holding only GOODS.
	 */
	public ArrayList cartList = new ArrayList();
	/**
	 * Total sent by the server as count_price, stored as is and separate from getPriceOfTotal,
	 * which sums the selected items locally.
	 */
	public int count_price;
	public String integral;

	public void getCartInfo(final ICartModelDelegate delegate) {
		ThrottledRequest callbackHttp = new ThrottledRequest() {
			@Override
			public void callback(String url, JSONObject jo,
					AjaxStatus status) {
				// The inherited callback runs before responStatus and dataJson are read here; on a
				// non-zero code the list keeps its previous contents.
				CartModel.this.callback(url, jo, delegate);
				try {
					if (CartModel.this.responStatus.code == 0) {
						// The list is emptied before parsing, so an exception partway through
						// leaves only the items read so far and the delegate is not called.
						CartModel.this.cartList.clear();
						CartModel.this.count_price = CartModel.this.dataJson.optInt("count_price");
						JSONObject jo1 = CartModel.this.dataJson.optJSONObject("integral");
						CartModel.this.integral = jo1.optString("integral");
						JSONArray array = CartModel.this.dataJson.optJSONArray("info");
						for (int i = 0; i < array.length(); i++) {
							GOODS goods = GOODS.fromJson(array.getJSONObject(i));
							CartModel.this.cartList.add(goods);
						}
						delegate.net4getCartInfoSuccess(CartModel.this.cartList);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		callbackHttp.url("shop/cart_info").type(JSONObject.class)
				.method(0);
		aq.ajax(callbackHttp);
	}

	public void updateGoodsNum(final ICartModelDelegate delegate,final int cart_id,final int goods_number) {
		ThrottledRequest callbackHttp = new ThrottledRequest() {
			@Override
			public void callback(String url, JSONObject jo,
					AjaxStatus status) {
				CartModel.this.callback(url, jo, delegate);
				if (CartModel.this.responStatus.code == 0) {
					delegate.net4updateGoodsNumberSuccess();
				}
			}
		};
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("cart_id", cart_id);
		params.put("goods_number", goods_number);
		callbackHttp.url("shop/cart_update_goods_number")
				.type(JSONObject.class).params(params).method(1);
		aq.ajax(callbackHttp);
	}

	public void deleteCart(final ICartModelDelegate delegate,final int cart_id) {
		ThrottledRequest callbackHttp = new ThrottledRequest() {
			@Override
			public void callback(String url, JSONObject jo,
					AjaxStatus status) {
				CartModel.this.callback(url, jo, delegate);
				if (CartModel.this.responStatus.code == 0) {
					delegate.net4deleteGoodsSuccess();
				}
			}
		};
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("cart_id", cart_id);
		callbackHttp.url("shop/cart_del")
				.type(JSONObject.class).params(params).method(1);
		aq.ajax(callbackHttp);
	}
	
	public void settlementCart(final ICartModelDelegate delegate,String cart_goods,String integral_amount) {
		ThrottledRequest callbackHttp = new ThrottledRequest() {
			@Override
			public void callback(String url, JSONObject jo,
					AjaxStatus status) {
				CartModel.this.callback(url, jo, delegate);
				if (CartModel.this.responStatus.code == 0) {
					ORDER order = ORDER.fromJson(CartModel.this.dataJson);
					delegate.net4settlementSuccess(order);
				}
			}
		};
		// cart_goods and integral_amount are forwarded as given; on success the whole data object
		// is parsed into one ORDER.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("cart_goods", cart_goods);
		params.put("integral_amount", integral_amount);
		callbackHttp.url("shop/settlement").type(JSONObject.class).params(params).method(1);
		aq.ajax(callbackHttp);
	}
	 
	/**
	 * Builds {"data":[...]} with one object per selected item, holding its goods id, custom price
	 * as shop_price, quantity, cart id and custom id; with nothing selected it returns
	 * {"data":[]}.
	 */
	public String getJsonParams(){
		String result = "";
		JSONArray array = new JSONArray();
		JSONObject jo = new JSONObject();
		try {
			for (int i = 0; i < cartList.size(); i++) {
				GOODS goods = (GOODS)cartList.get(i);
				if (goods.isSelect) {
					JSONObject ja = new JSONObject();
					ja.put("goods_id", goods.goods_id);
					ja.put("shop_price", goods.custom_goods_price);
					ja.put("buy_goods_number", goods.buy_goods_number);
					ja.put("cart_id", goods.cart_id);
					ja.put("custom_id", goods.custom_id);
					array.put(ja);
				}
			}
			jo.put("data", array);
		} catch (Exception e) {
			e.printStackTrace();
		}
		result = jo.toString();
		return result;
	}
	
	/**
	 * Sums quantity times custom_goods_price over the selected items; for example 2 at 30 and 1 at
	 * 15 give 75.0, and unselected items add nothing.
	 */
	public double getPriceOfTotal(){
		double total = 0;
		for (int i = 0; i < cartList.size(); i++) {
			GOODS goods = (GOODS)cartList.get(i);
			if (goods.isSelect) {
				total += goods.buy_goods_number*goods.custom_goods_price;
			}
		}
		return total;
	}
	
	/**
	 * Sums goods_integral times quantity over the selected items in int arithmetic, so 3 items
	 * worth 10 each give 30 and an empty list gives 0.
	 */
	public int getIntegralOfTotal(){
		int total = 0;
		for (int i = 0; i < cartList.size(); i++) {
			GOODS goods = (GOODS)cartList.get(i);
			if (goods.isSelect) {
				int  buy_goods_number = goods.buy_goods_number;
				total += goods.goods_integral*buy_goods_number;
			}
		}
		return total;
	}
}
