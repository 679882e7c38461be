/*
 * Fetches goods lists, brands, categories and goods details from shop endpoints, and turns the
 * JSON replies into protocol objects that are kept on the model. Each method builds a
 * ThrottledRequest whose callback first runs the shared callback with the delegate. Only when
 * responStatus.code is 0 does it parse dataJson and hand the result to an IGoodsModelDelegate
 * method. getGoods and getMoreGoods share goodsList, pageIndex and hasNext. getGoods must run
 * first to reset paging to page 0, and each later getMoreGoods appends the next page.
 */
package com.quabetix.deyi.model.GoodsModel;

import com.belraria.framework.injection.ThrottledRequest;
import com.belraria.framework.core.model.HttpClient;
import com.belraria.framework.http.ajax.callback.AjaxStatus;
import com.quabetix.deyi.protocol.ATTRIBUTE;
import com.quabetix.deyi.protocol.BRAND;
import com.quabetix.deyi.protocol.GOODS;
import com.quabetix.deyi.protocol.GOODS_ATTR;
import com.quabetix.deyi.protocol.GOODS_CATEGORY;
import com.quabetix.deyi.protocol.IMAGE;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsModel extends HttpClient {
	/**
	 * Holds every goods item loaded so far; getGoods replaces its contents, getMoreGoods appends
	 * to it, and this same list instance is passed to the delegate.
	 */
	public ArrayList goodsList = new ArrayList();
	public ArrayList brandsList = new ArrayList();
	public ArrayList categories = new ArrayList();
	/**
	 * Set from cart_goods_sum in the latest successful goods detail reply.
	 */
	public int cart_goods_sum;
	/**
	 * Zero-based page number. getGoods resets it to 0, and getMoreGoods advances it by one once
	 * the requested page arrives.
	 */
	private int pageIndex;
	/**
	 * Number of items asked for per page, sent as ps.
	 */
	private int pageSize = 8;
	/**
	 * True while fewer items are loaded than the count the server reports; with count 20 and
	 * pageSize 8 it is true after 8 and 16 items and false after 20.
	 */
	public boolean hasNext;

	/**
	 * 获取商品列表
	 * 
	 * @param paramIGoodsModelDelegate
	 * @param map 筛选条件
	 */
	public void getGoods(final IGoodsModelDelegate paramIGoodsModelDelegate,
			HashMap map) {
		ThrottledRequest request = new ThrottledRequest() {

			@Override
			public void callback(String apiName, JSONObject jsonData,
					AjaxStatus br) {
				// The shared callback runs for every reply, before the status code is checked.
				GoodsModel.this.callback(apiName, jsonData,
						paramIGoodsModelDelegate);
				if (responStatus.code == 0) {
					// Cleared before parsing, so if the reply has no goods array, the caught
					// exception leaves the delegate with an empty list.
					goodsList.clear();
					try {
						// 转为商品类对象，将商品加入商品列表中
						JSONArray jsonArray = dataJson.optJSONArray("goods");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject goodsJson = jsonArray.getJSONObject(i);
							GOODS goods = GOODS.fromJson(goodsJson);
							goodsList.add(goods);
						}
						int count = dataJson.optInt("count");
						if (goodsList.size() < count) {
							hasNext = true;
						} else {
							hasNext = false;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					paramIGoodsModelDelegate.net4getGoodsSuccess(goodsList);
				}
			}

		};

		// Starts a fresh listing; the caller's map is modified in place with p and ps.
		pageIndex = 0;
		map.put("p", pageIndex);
		map.put("ps", pageSize);

		request.url("shop/goods").type(JSONObject.class).params(map)
				.method(0);
		aq.execute(request);

	}

	/**
	 * 添加到购物车
	 * 
	 * @param paramIGoodsModelDelegate
	 * @param map
	 */
	public void addGoodsToCart(
			final IGoodsModelDelegate paramIGoodsModelDelegate, HashMap map) {
		ThrottledRequest localApiRequestJSONObjec = new ThrottledRequest() {

			@Override
			public void callback(String apiName, JSONObject jsonData,
					AjaxStatus br) {
				GoodsModel.this.callback(apiName, jsonData,
						paramIGoodsModelDelegate);
				if (responStatus.code == 0) {
					// The model keeps no data from the cart reply; success is signalled only by
					// status code 0.
					paramIGoodsModelDelegate.net4add2CartSuccess();
				}
			}
		};

		localApiRequestJSONObjec.url("shop/cart_add").type(JSONObject.class)
				.params(map).method(1);
		aq.execute(localApiRequestJSONObjec);
	}

	/**
	 * 获取商品品牌
	 */
	public void getBrands(final IGoodsModelDelegate paramIGoodsModelDelegate) {
		ThrottledRequest localApiRequestJSONObjec = new ThrottledRequest() {
			@Override
			public void callback(String apiName, JSONObject jsonData,
					AjaxStatus br) {
				GoodsModel.this.callback(apiName, jsonData,
						paramIGoodsModelDelegate);
				if (responStatus.code == 0) {
					// Rebuilt from brand_list on each successful reply, one BRAND per entry.
					brandsList.clear();
					JSONArray brandsJson = dataJson.optJSONArray("brand_list");
					for (int i = 0; i < brandsJson.length(); i++) {
						// 转为商品品牌类对象
						BRAND brand = BRAND.fromJson(brandsJson
								.optJSONObject(i));
						brandsList.add(brand);
					}
					// 获得品牌成功
					paramIGoodsModelDelegate.net4getBrandsSuccess(brandsList);
				}

			}

		};
		localApiRequestJSONObjec.url("shop/brand_info").type(JSONObject.class)
				.method(0);
		aq.execute(localApiRequestJSONObjec);

	}

	/**
	 * 获取商品目录
	 */
	public void getGoodsCategory(
			final IGoodsModelDelegate paramIGoodsModelDelegate) {
		ThrottledRequest localApiRequestJSONObjec = new ThrottledRequest() {
			@Override
			public void callback(String apiName, JSONObject jsonData,
					AjaxStatus br) {
				GoodsModel.this.callback(apiName, jsonData,
						paramIGoodsModelDelegate);
				if (responStatus.code == 0) {
					// Likewise replaced wholesale from the category array.
					categories.clear();
					JSONArray categorys = dataJson.optJSONArray("category");
					for (int i = 0; i < categorys.length(); i++) {
						GOODS_CATEGORY category = GOODS_CATEGORY
								.fromJson(categorys.optJSONObject(i));
						categories.add(category);
					}
					// 获得商品目录列表成功
					paramIGoodsModelDelegate
							.net4getGoodsCategorySuccess(categories);
				}

			}

		};
		localApiRequestJSONObjec.url("shop/category_get")
				.type(JSONObject.class).method(0);
		aq.execute(localApiRequestJSONObjec);
	}

	/**
	 * 获取加载更多的商品列表
	 * 
	 */
	public void getMoreGoods(
			final IGoodsModelDelegate paramIGoodsModelDelegate, HashMap map) {
		// Captured at call time so that pageIndex moves only when the reply succeeds; after a
		// failed request, the next call asks for the same page again.
		final int nextPage = pageIndex + 1;
		ThrottledRequest request = new ThrottledRequest() {

			@Override
			public void callback(String apiName, JSONObject jsonData,
					AjaxStatus br) {
				GoodsModel.this.callback(apiName, jsonData,
						paramIGoodsModelDelegate);
				if (responStatus.code == 0) {
					pageIndex = nextPage;
					try {
						// 转为商品类对象，将商品加入商品列表中
						JSONArray jsonArray = dataJson.optJSONArray("goods");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject goodsJson = jsonArray.getJSONObject(i);
							GOODS goods = GOODS.fromJson(goodsJson);
							// Appends to the existing list rather than clearing it, so hasNext
							// compares the total across all loaded pages with count.
							goodsList.add(goods);
						}
						int count = dataJson.optInt("count");
						if (goodsList.size() < count) {
							hasNext = true;
						} else {
							hasNext = false;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					paramIGoodsModelDelegate.net4getGoodsSuccess(goodsList);
				}
			}

		};

		// After getGoods requested page 0, the first call here requests page 1 and, once that
		// arrives, the next page 2.
		map.put("p", nextPage);
		map.put("ps", pageSize);

		request.url("shop/goods").type(JSONObject.class).params(map)
				.method(0);
		aq.execute(request);

	}

	/**
	 * 获取商品详情
	 */
	public void getGoodsDetail(
			final IGoodsModelDelegate paramIGoodsModelDelegate, int goods_id) {
		ThrottledRequest localApiRequestJSONObjec = new ThrottledRequest() {
			@Override
			public void callback(String apiName, JSONObject jsonData,
					AjaxStatus br) {
				GoodsModel.this.callback(apiName, jsonData,
						paramIGoodsModelDelegate);
				if (responStatus.code == 0) {
					GOODS goods = GOODS.fromJson(dataJson
							.optJSONObject("goods"));
					JSONArray goods_custom = dataJson
							.optJSONArray("goods_custom");
					// The custom attributes are gathered into a single GOODS_ATTR, which is added
					// to attr_list ahead of the groups from goods_attr.
					GOODS_ATTR customAttr = new GOODS_ATTR();
					for (int i = 0; i < goods_custom.length(); i++) {
						ATTRIBUTE attr = ATTRIBUTE
								.optCustomeJson(goods_custom.optJSONObject(i));
						customAttr.attr_list.add(attr);
					}
					goods.attr_list.add(customAttr);
					JSONArray goods_attrs = dataJson.optJSONArray("goods_attr");
					for (int i = 0; i < goods_attrs.length(); i++) {
						GOODS_ATTR attr = GOODS_ATTR.fromJson(goods_attrs
								.optJSONObject(i));
						goods.attr_list.add(attr);
					}
					JSONArray detailImgs = dataJson
							.optJSONArray("goods_details_img");
					// Detail images are appended to goods.imgList in reply order.
					for (int i = 0; i < detailImgs.length(); i++) {
						IMAGE img = IMAGE.fromJson(detailImgs.optJSONObject(i));
						goods.imgList.add(img);
					}
					// Kept on the model rather than passed to the delegate, so callers read this
					// field after net4getGoodsDetailSuccess.
					cart_goods_sum = dataJson.optInt("cart_goods_sum");
					// 获得商品详情列表成功
					paramIGoodsModelDelegate.net4getGoodsDetailSuccess(goods);
				}

			}

		};
		HashMap localHashMap;
		localHashMap = new HashMap();
		// goods_id is the only request parameter, boxed as an Integer.
		localHashMap.put("goods_id", Integer.valueOf(goods_id));
		localApiRequestJSONObjec.url("shop/goods_details")
				.type(JSONObject.class).params(localHashMap)
				.method(1);
		aq.execute(localApiRequestJSONObjec);
	}
}
