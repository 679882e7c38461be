/*
 * Stand-in shop API, scale endpoints: body-fat scale records (scales/*), the digital scale
 * (steelyard/*) and the sub-users a scale weighs (me/*z_user*). Body values are computed from the
 * reading and the weighed user's height and gender; records live in the seed lists "scales",
 * "steelyard" and "z_users".
 */
package com.quabetix.stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class ScaleApi {

	/** body_type, name, unit of the values add_scales takes (BODY_PARAM's types). */
	private static final Object[][] VALUES = {
			{8, "weight", "体重", "kg"}, {1, "bmi", "BMI", ""}, {2, "fat", "体脂率", "%"},
			{3, "visceral", "内脏脂肪", ""}, {4, "water", "水分", "%"}, {5, "muscle", "肌肉", "kg"},
			{6, "bone", "骨量", "kg"}, {7, "metabolic", "基础代谢", "kcal"}};

	static void register(StubServer server) {
		server.on("scales/add_scales", call -> addScales(server, call));
		server.on("scales/get_scales_details", call -> details(server, call, "scales", "scales_details",
				call.intParam("uid", 0)));
		server.on("steelyard/add_steelyard", call -> addSteelyard(server, call));
		server.on("steelyard/get_steelyard_details", call -> details(server, call, "steelyard",
				"steelyard_details", -1));
		server.on("me/get_z_user_list", call -> zUserList(server));
		server.on("me/get_z_user", call -> new JSONObject().put("z_user", zUser(server, call.require("uid"))));
		server.on("me/add_z_user", call -> addZUser(server, call));
		server.on("me/delete_z_uid", call -> deleteZUser(server, call.require("uid")));
	}

	private static Object addScales(StubServer server, StubServer.Call call) throws JSONException, StubServer.ApiError {
		JSONObject owner = server.user();
		String uid = call.param("uid");
		JSONObject weighed = uid == null || uid.equals(owner.optString("uid")) ? owner : zUser(server, uid);
		JSONObject record = reading(call, weighed);
		record.put("uid", weighed.optInt("uid"));
		record.put("owner", owner.optInt("uid"));
		server.list("scales").put(record);
		weighed.put("weight", record.getDouble("weight"));
		return new JSONObject().put("scales", params(record, weighed));
	}

	private static Object addSteelyard(StubServer server, StubServer.Call call) throws JSONException, StubServer.ApiError {
		JSONObject owner = server.user();
		JSONObject record = reading(call, owner);
		record.put("owner", owner.optInt("uid"));
		server.list("steelyard").put(record);
		return new JSONObject().put("steelyard", steelyardParams(record, owner));
	}

	/**
	 * The digital scale's two values, BMI then weight: its icon arrays hold two entries (1 BMI,
	 * 2 weight) and its share text takes the weight at index 1.
	 */
	private static JSONArray steelyardParams(JSONObject record, JSONObject user) throws JSONException {
		JSONArray all = params(record, user);
		all.getJSONObject(0).put("body_type", 2);
		JSONArray two = new JSONArray();
		two.put(all.get(1));
		two.put(all.get(0));
		return two;
	}

	/** The values sent, with the BMI worked out from the weight and the user's height. */
	private static JSONObject reading(StubServer.Call call, JSONObject user) throws JSONException, StubServer.ApiError {
		JSONObject record = new JSONObject();
		for (Object[] v : VALUES) {
			String value = call.param((String) v[1]);
			try {
				record.put((String) v[1], value == null || value.isEmpty() ? 0 : Double.parseDouble(value.trim()));
			} catch (NumberFormatException e) {
				throw new StubServer.ApiError(StubServer.ERROR_PARAM, "参数不是数字: " + v[1]);
			}
		}
		if (record.getDouble("weight") <= 0) {
			throw new StubServer.ApiError(StubServer.ERROR_PARAM, "体重无效");
		}
		double height = user.optDouble("height", 0) / 100;
		if (height > 0) {
			record.put("bmi", Math.round(record.getDouble("weight") / (height * height) * 10) / 10.0);
		}
		record.put("time", StubServer.now());
		return record;
	}

	/** BODY_PARAMs of one record: weight and BMI always, the others when measured. */
	private static JSONArray params(JSONObject record, JSONObject user) throws JSONException {
		JSONArray list = new JSONArray();
		double bmi = record.getDouble("bmi");
		for (Object[] v : VALUES) {
			double value = record.getDouble((String) v[1]);
			int type = (Integer) v[0];
			if (value <= 0 && type != 8 && type != 1) {
				continue;
			}
			JSONObject p = new JSONObject();
			p.put("body_type", type);
			p.put("name", v[2]);
			p.put("value", value);
			p.put("value_unit", v[3]);
			String result = type == 2 ? fatResult(value, "男".equals(user.optString("gender")))
					: type == 8 || type == 1 ? bmiResult(bmi) : "";
			p.put("result", result);
			p.put("result_desc", result);
			p.put("name_desc", v[2]);
			p.put("advice", "");
			list.put(p);
		}
		return list;
	}

	static String bmiResult(double bmi) {
		return bmi <= 0 ? "" : bmi < 18.5 ? "偏瘦" : bmi < 24 ? "标准" : bmi < 28 ? "偏胖" : "肥胖";
	}

	static String fatResult(double fat, boolean male) {
		double low = male ? 10 : 20;
		return fat < low ? "偏低" : fat < low + 10 ? "标准" : fat < low + 15 ? "偏高" : "肥胖";
	}

	/** One weight entry per record of the period (start..ends, seconds), oldest first. */
	private static Object details(StubServer server, StubServer.Call call, String key, String replyKey, int uid)
			throws JSONException, StubServer.ApiError {
		JSONObject owner = server.user();
		long start = Long.parseLong(call.require("start").trim());
		long ends = Long.parseLong(call.require("ends").trim());
		JSONArray records = server.list(key);
		JSONArray out = new JSONArray();
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		for (int i = 0; i < records.length(); i++) {
			JSONObject r = records.getJSONObject(i);
			long time = r.getLong("time");
			boolean mine = uid < 0 ? r.optInt("owner") == owner.optInt("uid") : r.optInt("uid") == uid;
			if (mine && time >= start && time <= ends) {
				JSONObject p = (uid < 0 ? steelyardParams(r, owner).getJSONObject(1) : params(r, owner).getJSONObject(0));
				p.put("name_desc", format.format(new Date(time * 1000)));
				out.put(p);
			}
		}
		return new JSONObject().put(replyKey, out);
	}

	private static Object zUserList(StubServer server) throws JSONException, StubServer.ApiError {
		int owner = server.user().optInt("uid");
		JSONArray all = server.list("z_users");
		JSONArray mine = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).optInt("owner") == owner) {
				mine.put(all.getJSONObject(i));
			}
		}
		return new JSONObject().put("z_user", mine);
	}

	private static JSONObject zUser(StubServer server, String uid) throws JSONException, StubServer.ApiError {
		int owner = server.user().optInt("uid");
		JSONArray all = server.list("z_users");
		for (int i = 0; i < all.length(); i++) {
			JSONObject u = all.getJSONObject(i);
			if (u.optString("uid").equals(uid.trim()) && u.optInt("owner") == owner) {
				return u;
			}
		}
		throw new StubServer.ApiError(StubServer.ERROR_NOT_FOUND, "成员不存在");
	}

	private static Object addZUser(StubServer server, StubServer.Call call) throws JSONException, StubServer.ApiError {
		JSONObject owner = server.user();
		JSONArray all = server.list("z_users");
		int uid = Math.max(1000, StubServer.nextId(all, "uid"));
		JSONObject u = new JSONObject();
		u.put("uid", uid);
		u.put("owner", owner.optInt("uid"));
		u.put("nickname", call.require("nickname"));
		u.put("gender", call.require("gender"));
		u.put("age", call.intParam("age", 0));
		u.put("height", call.intParam("height", 0));
		u.put("weight", 0);
		byte[] avatar = call.files.get("avatar");
		u.put("avatar", avatar == null ? "" : server.putFile("zuser_" + uid + ".jpg", avatar));
		all.put(u);
		return new JSONObject().put("z_user", u);
	}

	private static Object deleteZUser(StubServer server, String uid) throws JSONException, StubServer.ApiError {
		JSONObject u = zUser(server, uid);
		StubServer.removeRow(server.list("z_users"), u);
		return u;
	}
}
