/*
 * Stand-in shop API, buying endpoints (see StubServer): the cart the goods land in (seed list
 * "cart", filled by MallApi's shop/cart_add), settlement, orders (status 1 unpaid, 2 paid, 3
 * shipped, 4 received, 5 cancelled), the Alipay / WeChat request data (signed here, no payment is
 * made), points pay and the points history, refunds and after-sale with proof pictures, shipping
 * addresses and the after-sale phone. Records live in the seed lists "orders", "addresses" and
 * "integral_log"; the user's points are the user's "integral". Points are worth what the goods'
 * own points price says (goods_integral against the price of the same goods).
 */
package com.quabetix.stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class OrderApi {

	static final int ERROR_RULE = 5;
	static final String AFTER_SALE_PHONE = "400-800-1234";

	private final StubServer server;
	/** uid -> the last settlement, which create_order turns into an order */
	private final Map<String, JSONObject> settlements = new HashMap<>();

	private OrderApi(StubServer server) {
		this.server = server;
	}

	static void register(StubServer server) {
		OrderApi api = new OrderApi(server);
		server.on("shop/cart_info", call -> api.cartInfo());
		server.on("shop/cart_del", call -> api.cartDel(call.require("cart_id")));
		server.on("shop/settlement", call -> api.settlement(call));
		server.on("shop/create_order", call -> api.createOrder(call));
		server.on("shop/integral_pay", call -> api.integralPay(call.require("order_id")));
		server.on("alipay/req", call -> api.alipay(call.require("order_id")));
		server.on("weixin/req", call -> api.weixin(call.require("order_id")));
		server.on("shop/order_info", call -> api.orderInfo(call));
		server.on("shop/order_details", call -> api.orderDetails(call.require("order_id")));
		server.on("shop/order_del_update_status", call -> api.updateStatus(call.require("order_id"), call.require("param")));
		server.on("shop/refund_list", call -> api.refundList(call));
		server.on("shop/refund_details", call -> api.refundDetails(call.require("order_goods_id")));
		server.on("shop/refund_audit", call -> api.refundAudit(call));
		server.on("shop/undo_refund", call -> api.undoRefund(call.require("order_goods_id")));
		server.on("shop/refund_img", call -> api.refundImg(call));
		server.on("shop/del_order_goods_img", call -> api.delImg(call.require("order_goods_id"), call.require("order_goods_img_id")));
		server.on("shop/del_all_order_goods_img", call -> api.delAllImg(call.require("order_goods_id")));
		server.on("shop/after_sale", call -> new JSONObject().put("after_sale", server.seed.optString("after_sale", AFTER_SALE_PHONE)));
		server.on("shop/get_address", call -> api.addresses());
		server.on("shop/get_address_by_id", call -> new JSONObject().put("address", api.address(call.require("address_id"))));
		server.on("shop/add_address", call -> api.saveAddress(call, null));
		server.on("shop/edit_address", call -> api.saveAddress(call, api.address(call.require("address_id"))));
		server.on("shop/del_address", call -> api.delAddress(call.require("address_id")));
		server.on("shop/default_address", call -> api.setDefault(api.address(call.require("address_id"))));
		server.on("shop/integral_consume", call -> api.integralLog(call));
	}

	// ---------- helpers ----------

	private static List<JSONObject> rows(JSONArray array) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	private List<JSONObject> mine(String key) throws JSONException, StubServer.ApiError {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject r : rows(server.list(key))) {
			if (r.optString("uid").equals(server.uid()) && !r.optBoolean("deleted")) {
				list.add(r);
			}
		}
		return list;
	}

	private static double money(double value) {
		return Math.round(value * 100) / 100.0;
	}

	private int points() throws StubServer.ApiError {
		return server.user().optInt("integral");
	}

	/** Adds (or with a negative quantity takes) points and writes the history row. */
	private void addPoints(int quantity, String whereabouts) throws JSONException, StubServer.ApiError {
		if (quantity == 0) {
			return;
		}
		JSONObject user = server.user();
		user.put("integral", user.optInt("integral") + quantity);
		JSONArray log = server.list("integral_log");
		log.put(new JSONObject().put("integral_id", StubServer.nextId(log, "integral_id")).put("uid", server.uid()).put("user_id", server.uid())
				.put("whereabouts", whereabouts).put("quantity", (quantity > 0 ? "+" : "") + quantity)
				.put("integral_addtime", String.valueOf(StubServer.now())));
	}

	// ---------- cart ----------

	/** The goods of one cart row (or settlement line) as the app reads a GOODS. */
	private JSONObject goodsOf(int goodsId, int customId, int number) throws JSONException, StubServer.ApiError {
		for (JSONObject g : rows(server.list("goods"))) {
			if (g.optInt("goods_id") != goodsId) {
				continue;
			}
			JSONObject o = new JSONObject().put("goods_id", goodsId).put("goods_name", g.optString("goods_name"))
					.put("brand_id", g.optInt("brand_id")).put("market_price", g.optDouble("market_price", 0))
					.put("shop_price", g.optDouble("shop_price", 0)).put("custom_id", customId)
					.put("custom_goods_name", "").put("custom_goods_price", g.optDouble("shop_price", 0))
					.put("custom_goods_img", server.fileUrl(g.optString("goods_img"))).put("goods_integral", g.optInt("goods_integral"))
					.put("goods_number", g.optInt("goods_number")).put("buy_goods_number", number);
			for (JSONObject b : rows(server.list("brands"))) {
				if (b.optInt("brand_id") == g.optInt("brand_id")) {
					o.put("brand_name", b.optString("brand_name"));
				}
			}
			for (JSONObject c : rows(g.optJSONArray("goods_custom"))) {
				if (c.optInt("custom_id") == customId) {
					o.put("custom_goods_name", c.optString("custom_goods_name"))
							.put("custom_goods_price", Double.parseDouble(c.optString("custom_goods_price", "0")))
							.put("custom_goods_img", server.fileUrl(c.optString("custom_goods_img")))
							.put("goods_integral", c.optInt("custom_goods_integral", g.optInt("goods_integral")))
							.put("goods_number", Integer.parseInt(c.optString("custom_goods_num", "0")));
				}
			}
			return o;
		}
		throw new StubServer.ApiError(StubServer.ERROR_NOT_FOUND, "没有这个商品");
	}

	private Object cartInfo() throws JSONException, StubServer.ApiError {
		JSONArray info = new JSONArray();
		double total = 0;
		for (JSONObject r : mine("cart")) {
			JSONObject g = goodsOf(r.optInt("goods_id"), r.optInt("custom_id"), r.optInt("buy_goods_number"));
			g.put("cart_id", r.optInt("cart_id"));
			total += g.getDouble("custom_goods_price") * r.optInt("buy_goods_number");
			info.put(g);
		}
		return new JSONObject().put("info", info).put("count_price", (int) Math.round(total))
				.put("integral", new JSONObject().put("integral", points()));
	}

	private JSONObject cartRow(int cartId) throws JSONException, StubServer.ApiError {
		for (JSONObject r : mine("cart")) {
			if (r.optInt("cart_id") == cartId) {
				return r;
			}
		}
		throw new StubServer.ApiError(StubServer.ERROR_NOT_FOUND, "购物车里没有这件商品");
	}

	private Object cartDel(String cartId) throws JSONException, StubServer.ApiError {
		JSONObject row = cartRow(Integer.parseInt(cartId.trim()));
		StubServer.removeRow(server.list("cart"), row);
		return null;
	}

	/** The points rule: at least 500, in hundreds, at most what the goods allow and what the user has. */
	static String checkPoints(int points, int allowed, int owned) {
		if (points < 500) {
			return "积分抵扣限500起";
		} else if (points % 100 != 0) {
			return "请输入以100为单位的积分数";
		} else if (points > allowed) {
			return "积分超过商品可兑换的总积分";
		} else if (points > owned) {
			return "积分不足";
		}
		return null;
	}

	private Object settlement(StubServer.Call call) throws JSONException, StubServer.ApiError {
		JSONArray lines = new JSONObject(call.require("cart_goods")).getJSONArray("data");
		if (lines.length() == 0) {
			throw new StubServer.ApiError(ERROR_RULE, "请选择商品后结算");
		}
		JSONArray goods = new JSONArray();
		double amount = 0;
		int allowed = 0;
		for (JSONObject line : rows(lines)) {
			JSONObject row = cartRow(line.getInt("cart_id"));
			int number = line.getInt("buy_goods_number");
			JSONObject g = goodsOf(row.optInt("goods_id"), row.optInt("custom_id"), number);
			if (number < 1 || number > g.optInt("goods_number")) {
				throw new StubServer.ApiError(MallApi.ERROR_STOCK, "库存不足: " + g.optString("goods_name"));
			}
			row.put("buy_goods_number", number);
			g.put("cart_id", row.optInt("cart_id"));
			goods.put(g);
			amount += g.getDouble("custom_goods_price") * number;
			allowed += g.getInt("goods_integral") * number;
		}
		String input = call.param("integral_amount");
		int used = input == null || input.trim().isEmpty() ? 0 : Integer.parseInt(input.trim());
		if (used > 0) {
			String refused = checkPoints(used, allowed, points());
			if (refused != null) {
				throw new StubServer.ApiError(ERROR_RULE, refused);
			}
		}
		amount = money(amount);
		double integralAmount = allowed == 0 ? 0 : money(amount * used / allowed);
		JSONObject order = new JSONObject().put("goods_amount", amount).put("postage", 0).put("order_amount", amount)
				.put("integral_amount", integralAmount).put("pay_amount", money(amount - integralAmount))
				.put("integral", points()).put("goods_integral", allowed - used);
		settlements.put(server.uid(), new JSONObject(order.toString()).put("goods", goods).put("points_used", used));
		return order;
	}

	// ---------- orders ----------

	private JSONObject order(String orderId) throws JSONException, StubServer.ApiError {
		for (JSONObject o : mine("orders")) {
			if (o.optString("order_id").equals(orderId.trim())) {
				return o;
			}
		}
		throw new StubServer.ApiError(StubServer.ERROR_NOT_FOUND, "没有这个订单");
	}

	/** An order as the app reads an ORDER (no goods, no private fields). */
	private static JSONObject orderOut(JSONObject o) throws JSONException {
		JSONObject out = new JSONObject(o.toString());
		out.remove("goods");
		out.remove("uid");
		out.remove("points_used");
		out.remove("deleted");
		JSONArray goods = o.getJSONArray("goods");
		out.put("custom_goods_img", goods.length() > 0 ? goods.getJSONObject(0).optString("custom_goods_img") : "");
		return out;
	}

	private Object createOrder(StubServer.Call call) throws JSONException, StubServer.ApiError {
		JSONObject s = settlements.remove(server.uid());
		if (s == null) {
			throw new StubServer.ApiError(ERROR_RULE, "请先结算");
		}
		JSONObject address = address(call.require("address_id"));
		int payId = call.intParam("pay_id", 0);
		if (payId < 1 || payId > 3) {
			throw new StubServer.ApiError(ERROR_RULE, "请选择支付方式");
		}
		int used = s.getInt("points_used");
		if (used > points()) {
			throw new StubServer.ApiError(ERROR_RULE, "积分不足");
		}
		JSONArray orders = server.list("orders");
		int id = StubServer.nextId(orders, "order_id");
		JSONArray goods = s.getJSONArray("goods");
		JSONArray cart = server.list("cart");
		for (int i = 0; i < goods.length(); i++) {
			JSONObject g = goods.getJSONObject(i);
			for (int j = cart.length() - 1; j >= 0; j--) {
				if (cart.getJSONObject(j).optInt("cart_id") == g.optInt("cart_id")) {
					cart.remove(j);
				}
			}
			g.remove("cart_id");
			g.put("order_goods_id", id * 100 + i + 1).put("status", 0).put("order_goods_type", 0).put("refund_amount", 0)
					.put("order_goods_img", new JSONArray());
		}
		String invoice = call.param("invoice");
		JSONObject o = new JSONObject().put("order_id", id).put("order_sn", String.format("DY%d%04d", StubServer.now(), id)).put("uid", server.uid())
				.put("user_id", server.user().optInt("uid")).put("order_status", 1).put("pay_id", payId)
				.put("goods_amount", s.getDouble("goods_amount")).put("postage", s.getDouble("postage"))
				.put("order_amount", s.getDouble("order_amount")).put("integral_amount", s.getDouble("integral_amount"))
				.put("pay_amount", s.getDouble("pay_amount")).put("goods_integral", s.getInt("goods_integral"))
				.put("points_used", used).put("integral", points() - used)
				.put("invoice", invoice == null || "null".equals(invoice) ? "" : invoice).put("is_invoice", call.param("is_invoice"))
				.put("order_time", StubServer.now()).put("address_id", address.getInt("address_id"))
				.put("consignee", address.optString("consignee")).put("mobile", address.optString("mobile"))
				.put("province", address.optString("province")).put("city", address.optString("city"))
				.put("street", address.optString("street")).put("goods", goods);
		orders.put(o);
		addPoints(-used, "订单" + o.getString("order_sn") + "积分抵扣");
		return orderOut(o);
	}

	private Object integralPay(String orderId) throws JSONException, StubServer.ApiError {
		JSONObject o = order(orderId);
		if (o.getInt("order_status") != 1) {
			throw new StubServer.ApiError(ERROR_RULE, "订单不是待支付状态");
		}
		int needed = o.getInt("goods_integral");
		if (needed > points()) {
			throw new StubServer.ApiError(ERROR_RULE, "积分不足");
		}
		addPoints(-needed, "订单" + o.getString("order_sn") + "积分兑换");
		o.put("order_status", 2).put("pay_id", 3).put("points_used", o.getInt("points_used") + needed)
				.put("integral_amount", o.getDouble("order_amount")).put("pay_amount", 0).put("goods_integral", 0);
		return null;
	}

	private static String sign(String content) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(content.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private JSONObject unpaid(String orderId) throws JSONException, StubServer.ApiError {
		JSONObject o = order(orderId);
		if (o.getInt("order_status") != 1) {
			throw new StubServer.ApiError(ERROR_RULE, "订单不是待支付状态");
		}
		return o;
	}

	private Object alipay(String orderId) throws JSONException, StubServer.ApiError {
		JSONObject o = unpaid(orderId);
		String content = "out_trade_no=\"" + o.getString("order_sn") + "\"&subject=\"得意商城订单\"&total_fee=\""
				+ String.format("%.2f", o.getDouble("pay_amount")) + "\"&notify_url=\"" + server.baseUrl() + "alipay/notify\"";
		// The sign here is an unkeyed SHA-256 hex digest of the content, sent with sign_type
		// "SHA256". Alipay's own order strings carry an RSA or RSA2 signature made with the
		// merchant's private key, and the Alipay SDK checks that signature.
		return new JSONObject().put("require_pay", 1).put("info", content + "&sign=\"" + sign(content) + "\"&sign_type=\"SHA256\"");
	}

	private Object weixin(String orderId) throws JSONException, StubServer.ApiError {
		JSONObject o = unpaid(orderId);
		String prepay = "wx" + o.getString("order_sn");
		String nonce = sign(prepay + System.nanoTime()).substring(0, 16);
		String stamp = String.valueOf(StubServer.now());
		String content = "appid=deyi&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=deyi&prepayid=" + prepay + "&timestamp=" + stamp;
		// The sign is a plain lower-case SHA-256 hex digest of the alphabetically ordered fields,
		// with no key. WeChat Pay signs app payment parameters with MD5 or HMAC-SHA256 over the
		// ordered fields plus "&key=" and the merchant's API key, in upper case.
		return new JSONObject().put("info", new JSONObject().put("appid", "deyi").put("partnerid", "deyi").put("prepayid", prepay)
				.put("package", "Sign=WXPay").put("noncestr", nonce).put("timestamp", stamp).put("sign", sign(content)));
	}

	private Object orderInfo(StubServer.Call call) throws JSONException, StubServer.ApiError {
		int param = call.intParam("param", 0);
		List<JSONObject> found = new ArrayList<>();
		List<JSONObject> orders = mine("orders");
		for (int i = orders.size() - 1; i >= 0; i--) {
			if (param == 0 || orders.get(i).getInt("order_status") == param) {
				found.add(orderOut(orders.get(i)));
			}
		}
		return new JSONObject().put("order_list", StubServer.page(found, call, 10)).put("count", found.size());
	}

	private Object orderDetails(String orderId) throws JSONException, StubServer.ApiError {
		JSONObject o = order(orderId);
		JSONObject logistics = new JSONObject().put("shipping_id", "").put("logistics_name", "").put("logistics_phone", "")
				.put("logistics_sn", "");
		if (o.getInt("order_status") >= 3 && o.getInt("order_status") <= 4) {
			logistics.put("shipping_id", "1").put("logistics_name", "得意快递").put("logistics_phone", AFTER_SALE_PHONE)
					.put("logistics_sn", "SF" + o.getString("order_sn"));
		}
		JSONArray goods = new JSONArray();
		for (JSONObject g : rows(o.getJSONArray("goods"))) {
			goods.put(goodsOut(g));
		}
		return new JSONObject().put("details", new JSONObject().put("order", orderOut(o)).put("logistics", logistics).put("goods_list", goods));
	}

	private Object updateStatus(String orderId, String param) throws JSONException, StubServer.ApiError {
		JSONObject o = order(orderId);
		int status = o.getInt("order_status");
		if ("cancel".equals(param) && status == 1) {
			o.put("order_status", 5);
			addPoints(o.getInt("points_used"), "订单" + o.getString("order_sn") + "取消，积分退回");
			o.put("points_used", 0);
		} else if ("succeed".equals(param) && status == 3) {
			o.put("order_status", 4);
		} else if ("del".equals(param) && (status == 4 || status == 5)) {
			o.put("deleted", true);
		} else {
			throw new StubServer.ApiError(ERROR_RULE, "订单当前状态不能这样操作");
		}
		return param;
	}

	// ---------- refunds ----------

	private JSONObject[] orderGoods(String orderGoodsId) throws JSONException, StubServer.ApiError {
		for (JSONObject o : mine("orders")) {
			for (JSONObject g : rows(o.getJSONArray("goods"))) {
				if (g.optString("order_goods_id").equals(orderGoodsId.trim())) {
					return new JSONObject[] {o, g};
				}
			}
		}
		throw new StubServer.ApiError(StubServer.ERROR_NOT_FOUND, "没有这件订单商品");
	}

	private static JSONObject goodsOut(JSONObject g) throws JSONException {
		JSONObject out = new JSONObject(g.toString());
		out.remove("order_goods_img");
		return out;
	}

	private Object refundList(StubServer.Call call) throws JSONException, StubServer.ApiError {
		List<JSONObject> found = new ArrayList<>();
		List<JSONObject> orders = mine("orders");
		for (int i = orders.size() - 1; i >= 0; i--) {
			for (JSONObject g : rows(orders.get(i).getJSONArray("goods"))) {
				if (g.optInt("status") > 0) {
					found.add(goodsOut(g));
				}
			}
		}
		return new JSONObject().put("refund_list", StubServer.page(found, call, 10)).put("count", found.size());
	}

	private Object refundDetails(String orderGoodsId) throws JSONException, StubServer.ApiError {
		JSONObject g = orderGoods(orderGoodsId)[1];
		return new JSONObject().put("goods", goodsOut(g)).put("order_goods_img", g.getJSONArray("order_goods_img"));
	}

	/** The refund cap: no more than the goods' price times the number bought, and more than 0. */
	static boolean refundAllowed(double amount, double price, int number) {
		return amount > 0 && amount <= money(price * number);
	}

	private Object refundAudit(StubServer.Call call) throws JSONException, StubServer.ApiError {
		JSONObject[] og = orderGoods(call.require("order_goods_id"));
		int status = og[0].getInt("order_status");
		if (status < 2 || status > 4 || og[1].optInt("status") != 0) {
			throw new StubServer.ApiError(ERROR_RULE, "该商品不能申请售后");
		}
		int type = call.intParam("order_goods_type", 0);
		double amount = 0;
		if (type == 1) {
			try {
				amount = Double.parseDouble(call.require("refund_amount").trim());
			} catch (NumberFormatException e) {
				throw new StubServer.ApiError(StubServer.ERROR_PARAM, "退款金额不对");
			}
			if (!refundAllowed(amount, og[1].getDouble("custom_goods_price"), og[1].getInt("buy_goods_number"))) {
				throw new StubServer.ApiError(ERROR_RULE, "退款金额超出可退金额");
			}
		} else if (type != 2) {
			throw new StubServer.ApiError(ERROR_RULE, "请选择您所需的服务申请");
		}
		og[1].put("status", 1).put("order_goods_type", type).put("refund_amount", amount).put("cause", call.require("cause"))
				.put("refund_time", String.valueOf(StubServer.now())).put("audit_time", "").put("refuse_cause", "");
		return goodsOut(og[1]);
	}

	private Object undoRefund(String orderGoodsId) throws JSONException, StubServer.ApiError {
		JSONObject g = orderGoods(orderGoodsId)[1];
		if (g.optInt("status") != 1) {
			throw new StubServer.ApiError(ERROR_RULE, "该申请不能撤销");
		}
		g.put("status", 0).put("refund_amount", 0).put("cause", "").put("refund_time", "").put("order_goods_img", new JSONArray());
		return goodsOut(g);
	}

	private Object refundImg(StubServer.Call call) throws JSONException, StubServer.ApiError {
		JSONObject g = orderGoods(call.require("order_goods_id"))[1];
		byte[] image = call.files.get("order_goods_img");
		if (image == null || image.length == 0) {
			throw new StubServer.ApiError(StubServer.ERROR_PARAM, "请选择凭证图片");
		}
		JSONArray imgs = g.getJSONArray("order_goods_img");
		int id = g.getInt("order_goods_id") * 100 + StubServer.nextId(imgs, "order_goods_img_id") % 100;
		String url = server.putFile("refund_" + id + "_" + System.nanoTime() + ".jpg", image);
		imgs.put(new JSONObject().put("order_goods_img_id", id).put("order_goods_img", url)
				.put("rec_id", g.getInt("order_goods_id")).put("ctime", String.valueOf(StubServer.now())));
		return new JSONObject().put("order_goods_img_list", imgs);
	}

	private Object delImg(String orderGoodsId, String imgId) throws JSONException, StubServer.ApiError {
		JSONArray imgs = orderGoods(orderGoodsId)[1].getJSONArray("order_goods_img");
		for (int i = 0; i < imgs.length(); i++) {
			if (imgs.getJSONObject(i).optString("order_goods_img_id").equals(imgId.trim())) {
				imgs.remove(i);
				return new JSONObject().put("order_goods_img_list", imgs);
			}
		}
		throw new StubServer.ApiError(StubServer.ERROR_NOT_FOUND, "没有这张凭证");
	}

	/** Leaving the application unsent drops its pictures; a sent one keeps them. */
	private Object delAllImg(String orderGoodsId) throws JSONException, StubServer.ApiError {
		JSONObject g = orderGoods(orderGoodsId)[1];
		if (g.optInt("status") == 0) {
			g.put("order_goods_img", new JSONArray());
		}
		return null;
	}

	// ---------- addresses ----------

	private Object addresses() throws JSONException, StubServer.ApiError {
		JSONArray out = new JSONArray();
		List<JSONObject> list = mine("addresses");
		for (JSONObject a : list) {
			if (a.optInt("is_default") == 1) {
				out.put(a);
			}
		}
		for (JSONObject a : list) {
			if (a.optInt("is_default") != 1) {
				out.put(a);
			}
		}
		return new JSONObject().put("address", out);
	}

	private JSONObject address(String addressId) throws JSONException, StubServer.ApiError {
		for (JSONObject a : mine("addresses")) {
			if (a.optString("address_id").equals(addressId.trim())) {
				return a;
			}
		}
		throw new StubServer.ApiError(StubServer.ERROR_NOT_FOUND, "请添加收货地址");
	}

	private Object saveAddress(StubServer.Call call, JSONObject a) throws JSONException, StubServer.ApiError {
		// checked before anything is stored; the city may be empty: a province with no cities (上海) is a whole region
		for (String key : new String[] {"consignee", "mobile", "province", "street"}) {
			call.require(key);
		}
		JSONArray list = server.list("addresses");
		if (a == null) {
			a = new JSONObject().put("address_id", StubServer.nextId(list, "address_id")).put("uid", server.uid())
					.put("is_default", mine("addresses").isEmpty() ? 1 : 0);
			list.put(a);
		}
		for (String key : new String[] {"consignee", "mobile", "province", "city", "street"}) {
			a.put(key, call.params.getOrDefault(key, ""));
		}
		a.put("zipcode", call.intParam("zipcode", 0)).put("delivery_time", call.params.getOrDefault("delivery_time", ""));
		return null;
	}

	private Object delAddress(String addressId) throws JSONException, StubServer.ApiError {
		JSONObject a = address(addressId);
		StubServer.removeRow(server.list("addresses"), a);
		List<JSONObject> left = mine("addresses");
		if (a.optInt("is_default") == 1 && !left.isEmpty()) {
			left.get(0).put("is_default", 1);
		}
		return null;
	}

	private Object setDefault(JSONObject a) throws JSONException, StubServer.ApiError {
		for (JSONObject other : mine("addresses")) {
			other.put("is_default", 0);
		}
		a.put("is_default", 1);
		return null;
	}

	// ---------- points ----------

	private Object integralLog(StubServer.Call call) throws JSONException, StubServer.ApiError {
		boolean spent = call.intParam("consume", 0) == 1;
		List<JSONObject> found = new ArrayList<>();
		List<JSONObject> log = mine("integral_log");
		for (int i = log.size() - 1; i >= 0; i--) {
			if (!spent || log.get(i).optString("quantity").startsWith("-")) {
				JSONObject row = new JSONObject(log.get(i).toString());
				row.remove("uid");
				found.add(row);
			}
		}
		return new JSONObject().put("integral_consume", StubServer.page(found, call, 10)).put("count", found.size());
	}
}
