/*
 * Stand-in for the shop API's mall, goods and cart-add endpoints (the real host can't be had), on
 * the StubServer: shop/shopping_mall, shop/recommend, shop/goods (filters, sort, paging),
 * shop/brand_info, shop/category_get, shop/goods_details and shop/cart_add. The goods, brands,
 * categories and mall sections come from mall_seed.json beside this file and join the server's
 * seed data; the goods pictures (mall_goods*.png) and each good's description and spec pages are
 * served under /files/. Cart rows go to the seed list "cart": {cart_id, uid, goods_id, custom_id,
 * buy_goods_number}.
 */
package com.quabetix.stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class MallApi {

	public static final int ERROR_STOCK = 3;

	public static void register(StubServer server) {
		try {
			JSONObject mall = new JSONObject(StubServer.readFile("mall_seed.json"));
			for (Iterator<String> keys = mall.keys(); keys.hasNext();) {
				String key = keys.next();
				server.seed.put(key, mall.get(key));
			}
			for (int i = 1; i <= 5; i++) {
				String name = "mall_goods" + i + ".png";
				server.putFile(name, Files.readAllBytes(Paths.get(StubServer.DIR + name)));
			}
			JSONArray goods = server.list("goods");
			for (int i = 0; i < goods.length(); i++) {
				JSONObject g = goods.getJSONObject(i);
				server.putFile("goods_desc_" + g.getInt("goods_id") + ".html", html(g.getString("goods_name"), g.optString("desc")));
				server.putFile("goods_spec_" + g.getInt("goods_id") + ".html", html(g.getString("goods_name"),
						"编号 " + g.optString("goods_sn") + "，库存 " + g.optInt("goods_number")));
			}
		} catch (IOException | JSONException e) {
			throw new IllegalStateException(e);
		}
		server.on("shop/shopping_mall", call -> shoppingMall(server));
		server.on("shop/recommend", call -> {
			List<JSONObject> found = new ArrayList<>();
			for (JSONObject g : all(server)) {
				if (g.optInt("is_best") == 1) {
					found.add(g);
				}
			}
			return new JSONObject().put("recommend", page(server, found, call)).put("count", found.size());
		});
		server.on("shop/goods", call -> {
			List<JSONObject> found = filter(server, call);
			String orderBy = call.param("order_by");
			if (orderBy != null && !orderBy.isEmpty()) {
				Comparator<JSONObject> order = Comparator.comparingDouble(g -> g.optDouble(orderBy, 0));
				found.sort("ASC".equalsIgnoreCase(call.param("sort")) ? order : order.reversed());
			}
			return new JSONObject().put("goods", page(server, found, call)).put("count", found.size());
		});
		server.on("shop/brand_info", call -> new JSONObject().put("brand_list", server.list("brands")));
		server.on("shop/category_get", call -> new JSONObject().put("category", server.list("categories")));
		server.on("shop/goods_details", call -> {
			JSONObject g = find(server, call.require("goods_id"));
			JSONArray custom = g.optJSONArray("goods_custom");
			JSONArray customOut = new JSONArray();
			for (int i = 0; custom != null && i < custom.length(); i++) {
				JSONObject c = new JSONObject(custom.getJSONObject(i).toString());
				c.put("goods_id", g.getInt("goods_id"));
				c.put("custom_goods_img", server.fileUrl(c.optString("custom_goods_img")));
				customOut.put(c);
			}
			JSONArray imgs = new JSONArray();
			imgs.put(new JSONObject().put("img_id", g.getInt("goods_id")).put("goods_id", g.getInt("goods_id"))
					.put("img_url", server.fileUrl(g.optString("goods_img"))).put("thumb_url", server.fileUrl(g.optString("goods_img"))));
			JSONArray attrs = g.optJSONArray("goods_attr");
			return new JSONObject().put("goods", out(server, g)).put("goods_custom", customOut)
					.put("goods_attr", attrs == null ? new JSONArray() : attrs).put("goods_details_img", imgs)
					.put("cart_goods_sum", cartSum(server));
		});
		server.on("shop/cart_add", call -> {
			JSONObject user = server.user();
			JSONObject g = find(server, call.require("goods_id"));
			int customId = call.intParam("custom_id", 0);
			int number = call.intParam("buy_goods_number", 0);
			if (number < 1) {
				throw new StubServer.ApiError(StubServer.ERROR_PARAM, "购买数量不对");
			}
			int stock = g.optInt("goods_number");
			JSONArray custom = g.optJSONArray("goods_custom");
			for (int i = 0; custom != null && i < custom.length(); i++) {
				if (custom.getJSONObject(i).optInt("custom_id") == customId) {
					stock = custom.getJSONObject(i).optInt("custom_goods_num");
				}
			}
			JSONArray cart = server.list("cart");
			JSONObject row = null;
			for (int i = 0; i < cart.length(); i++) {
				JSONObject r = cart.getJSONObject(i);
				if (r.optString("uid").equals(user.optString("uid")) && r.optInt("goods_id") == g.getInt("goods_id")
						&& r.optInt("custom_id") == customId) {
					row = r;
				}
			}
			int total = number + (row == null ? 0 : row.optInt("buy_goods_number"));
			if (total > stock) {
				throw new StubServer.ApiError(ERROR_STOCK, "库存不足");
			}
			if (row == null) {
				row = new JSONObject().put("cart_id", StubServer.nextId(cart, "cart_id")).put("uid", user.optString("uid"))
						.put("goods_id", g.getInt("goods_id")).put("custom_id", customId);
				cart.put(row);
			}
			row.put("buy_goods_number", total);
			return new JSONObject().put("cart_goods_sum", cartSum(server));
		});
	}

	/** The mall home: banner goods, the all-goods header and the hot (10), promote (4) and new (5) sections. */
	static JSONObject shoppingMall(StubServer server) throws JSONException, StubServer.ApiError {
		JSONObject mall = server.seed.getJSONObject("mall");
		JSONArray sections = new JSONArray();
		JSONArray banner = new JSONArray();
		JSONArray ids = mall.getJSONArray("banner");
		for (int i = 0; i < ids.length(); i++) {
			banner.put(out(server, find(server, ids.getString(i))));
		}
		sections.put(new JSONObject().put("type", "banner").put("header", new JSONObject()).put("goods_header_img", banner));
		sections.put(new JSONObject().put("type", "header").put("header", mall.getJSONObject("header")).put("list", new JSONArray()));
		List<JSONObject> newest = new ArrayList<>(all(server));
		newest.sort(Comparator.comparingLong((JSONObject g) -> g.optLong("add_time")).reversed());
		for (String[] s : Arrays.asList(new String[] {"goods_grid_hot", "is_hot", "10"},
				new String[] {"goods_grid_promote", "is_promote", "4"}, new String[] {"goods_grid_new", "is_new", "5"})) {
			JSONArray list = new JSONArray();
			for (JSONObject g : s[1].equals("is_new") ? newest : all(server)) {
				if (g.optInt(s[1]) == 1 && list.length() < Integer.parseInt(s[2])) {
					list.put(new JSONObject().put("ad_id", list.length() + 1).put("ad_name", g.getString("goods_name"))
							.put("goods_id", g.getInt("goods_id")).put("ad_img", server.fileUrl(g.optString("home_img")))
							.put("ad_position", list.length()).put("ad_sort", list.length())
							.put("goods_integral", g.optInt("goods_integral")));
				}
			}
			sections.put(new JSONObject().put("type", s[0]).put("header", mall.getJSONObject(s[0])).put("list", list));
		}
		return new JSONObject().put("goods_list", sections);
	}

	/** shop/goods filters: param (is_hot / is_new / is_promote; "all" or empty for all), brand_id (comma list), cate_id (with its subclasses), search. */
	static List<JSONObject> filter(StubServer server, StubServer.Call call) throws JSONException {
		String param = call.param("param");
		String brands = call.param("brand_id");
		String cate = call.param("cate_id");
		String search = call.param("search");
		List<String> cates = new ArrayList<>();
		if (cate != null && !cate.isEmpty()) {
			collectCategory(server.list("categories"), cate, false, cates);
		}
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject g : all(server)) {
			if (param != null && param.startsWith("is_") && g.optInt(param) != 1) {
				continue;
			}
			if (brands != null && !brands.isEmpty() && !Arrays.asList(brands.split(",")).contains(g.optString("brand_id"))) {
				continue;
			}
			if (cate != null && !cate.isEmpty() && !cates.contains(g.optString("cat_id"))) {
				continue;
			}
			if (search != null && !search.isEmpty() && !g.optString("goods_name").contains(search)) {
				continue;
			}
			found.add(g);
		}
		return found;
	}

	/** Adds the id of the category cate (or of any category under a matched one) and all its subclasses. */
	private static void collectCategory(JSONArray categories, String cate, boolean inside, List<String> into) throws JSONException {
		for (int i = 0; categories != null && i < categories.length(); i++) {
			JSONObject c = categories.getJSONObject(i);
			boolean match = inside || cate.equals(c.optString("cate_id"));
			if (match) {
				into.add(c.optString("cate_id"));
			}
			collectCategory(c.optJSONArray("subclass"), cate, match, into);
		}
	}

	private static List<JSONObject> all(StubServer server) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		JSONArray goods = server.list("goods");
		for (int i = 0; i < goods.length(); i++) {
			list.add(goods.getJSONObject(i));
		}
		return list;
	}

	private static JSONObject find(StubServer server, String goodsId) throws JSONException, StubServer.ApiError {
		for (JSONObject g : all(server)) {
			if (g.optString("goods_id").equals(goodsId.trim())) {
				return g;
			}
		}
		throw new StubServer.ApiError(StubServer.ERROR_NOT_FOUND, "没有这个商品");
	}

	/** Page p (from 0) of ps goods, as the app reads them. */
	private static JSONArray page(StubServer server, List<JSONObject> found, StubServer.Call call) throws JSONException {
		JSONArray page = StubServer.page(found, call, 10);
		for (int i = 0; i < page.length(); i++) {
			page.put(i, out(server, page.getJSONObject(i)));
		}
		return page;
	}

	/** A good as sent: pictures and pages as URLs on this server, specs left to goods_details. */
	private static JSONObject out(StubServer server, JSONObject g) throws JSONException {
		JSONObject o = new JSONObject(g.toString());
		o.remove("goods_custom");
		o.remove("goods_attr");
		o.remove("desc");
		o.put("goods_img", server.fileUrl(g.optString("goods_img")));
		o.put("home_img", server.fileUrl(g.optString("home_img")));
		o.put("goods_thumb", server.fileUrl(g.optString("goods_img")));
		o.put("goods_desc", server.fileUrl("goods_desc_" + g.getInt("goods_id") + ".html"));
		o.put("goods_spec", server.fileUrl("goods_spec_" + g.getInt("goods_id") + ".html"));
		return o;
	}

	/** Pieces in the logged-in user's cart; 0 when nobody is logged in. */
	static int cartSum(StubServer server) throws JSONException {
		if (server.currentUser == null) {
			return 0;
		}
		int sum = 0;
		JSONArray cart = server.list("cart");
		for (int i = 0; i < cart.length(); i++) {
			JSONObject r = cart.getJSONObject(i);
			if (r.optString("uid").equals(server.currentUser.optString("uid"))) {
				sum += r.optInt("buy_goods_number");
			}
		}
		return sum;
	}

	private static byte[] html(String title, String text) {
		return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><p>" + text + "</p></body></html>")
				.getBytes(StandardCharsets.UTF_8);
	}
}
