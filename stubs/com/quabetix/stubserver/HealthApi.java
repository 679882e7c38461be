/*
 * Stand-in shop API, health-device endpoints (see StubServer): skin moisture (skinwater/*), the
 * smart cup's month records (cup/*) and blood pressure (pressure/*). Readings are kept in memory
 * per logged-in user; averages, differences and advice are worked out from them.
 */
package com.quabetix.stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class HealthApi {

	private static final String[] PARTS = {"", "脸部", "眼窝", "手部"};

	private final StubServer server;
	/** skin readings: user_id, body_part, skin_care, water, result, time (s) */
	private final List<JSONObject> skin = new ArrayList<>();
	/** blood pressure records as BPRECORD */
	private final List<JSONObject> pressure = new ArrayList<>();
	private int nextBpId = 1;
	/** cup_str per "uid/month" */
	private final Map<String, String> cups = new HashMap<>();

	private HealthApi(StubServer server) {
		this.server = server;
	}

	static void register(StubServer server) {
		HealthApi api = new HealthApi(server);
		server.on("skinwater/detection_moisture", api::detect);
		server.on("skinwater/record", api::skinRecords);
		server.on("skinwater/body_part", api::bodyPart);
		server.on("skinwater/advice", api::advice);
		server.on("cup/get_cup", api::getCup);
		server.on("cup/add_cup", api::addCup);
		server.on("pressure/get_blood_pressure", api::getPressure);
		server.on("pressure/add_blood_pressure", api::addPressure);
		server.on("pressure/del_blood_pressure", api::delPressure);
	}

	private static double number(StubServer.Call call, String name) throws StubServer.ApiError {
		try {
			return Double.parseDouble(call.require(name).trim());
		} catch (NumberFormatException e) {
			throw new StubServer.ApiError(StubServer.ERROR_PARAM, "参数不是数字: " + name);
		}
	}

	private static long dayOf(long seconds) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(seconds * 1000);
		return c.get(Calendar.YEAR) * 1000L + c.get(Calendar.DAY_OF_YEAR);
	}

	/** The user's readings of one body part, oldest first. */
	private List<JSONObject> readings(String uid, int part) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject r : skin) {
			if (uid.equals(r.optString("user_id")) && r.optInt("body_part") == part) {
				list.add(r);
			}
		}
		return list;
	}

	/** Average water of the readings on one day. */
	private static double dayAverage(List<JSONObject> readings, long day) {
		double sum = 0;
		int n = 0;
		for (JSONObject r : readings) {
			if (dayOf(r.optLong("time")) == day) {
				sum += r.optDouble("water");
				n++;
			}
		}
		return n == 0 ? 0 : sum / n;
	}

	/**
	 * One body part as SKINWATER: the latest result, the average of the latest day and its
	 * difference to the day with readings before it.
	 */
	private static JSONObject summary(List<JSONObject> readings) throws JSONException {
		JSONObject last = readings.get(readings.size() - 1);
		long day = dayOf(last.optLong("time"));
		double avg = dayAverage(readings, day);
		double before = avg;
		for (int i = readings.size() - 1; i >= 0; i--) {
			long d = dayOf(readings.get(i).optLong("time"));
			if (d != day) {
				before = dayAverage(readings, d);
				break;
			}
		}
		JSONObject s = new JSONObject();
		s.put("user_id", last.optString("user_id"));
		s.put("body_part", last.optInt("body_part"));
		s.put("skin_care", last.optInt("skin_care"));
		s.put("result", last.optInt("result"));
		s.put("water", last.optDouble("water"));
		s.put("time", last.optLong("time") * 1000);
		s.put("avg_water", avg);
		s.put("avg_lastwater", avg - before);
		return s;
	}

	private Object detect(StubServer.Call call) throws JSONException, StubServer.ApiError {
		String uid = server.uid();
		int part = (int) number(call, "body_part");
		List<JSONObject> earlier = readings(uid, part);
		JSONObject r = new JSONObject();
		r.put("user_id", uid);
		r.put("body_part", part);
		r.put("skin_care", (int) number(call, "skin_care"));
		r.put("water", number(call, "water"));
		r.put("result", (int) number(call, "result"));
		r.put("time", StubServer.now());
		skin.add(r);
		earlier.add(r);
		JSONObject s = summary(earlier);
		s.put("water_subtract", earlier.size() > 1
				? r.optDouble("water") - earlier.get(earlier.size() - 2).optDouble("water") : 0);
		return s;
	}

	/** One row per body part (face, eye, hand: the list shows all three); p counts from 1. */
	private Object skinRecords(StubServer.Call call) throws JSONException, StubServer.ApiError {
		String uid = server.uid();
		JSONArray rows = new JSONArray();
		int ps = call.intParam("ps", 10);
		int from = (Math.max(1, call.intParam("p", 1)) - 1) * ps;
		for (int part = 1 + from; part < PARTS.length && part <= from + ps; part++) {
			List<JSONObject> readings = readings(uid, part);
			rows.put(readings.isEmpty() ? new JSONObject().put("user_id", uid).put("body_part", part) : summary(readings));
		}
		JSONObject data = new JSONObject();
		data.put("recore", rows);
		data.put("count", PARTS.length - 1);
		return data;
	}

	/** The readings of one body part between start and ends (s), and the averages before/after care. */
	private Object bodyPart(StubServer.Call call) throws JSONException, StubServer.ApiError {
		String uid = server.uid();
		long start = (long) number(call, "start");
		long ends = (long) number(call, "ends");
		JSONArray list = new JSONArray();
		double[] sum = new double[3];
		int[] count = new int[3];
		for (JSONObject r : readings(uid, (int) number(call, "body_part"))) {
			long t = r.optLong("time");
			if (t < start || t > ends) {
				continue;
			}
			int care = r.optInt("skin_care") == 1 ? 1 : 2;
			sum[care] += r.optDouble("water");
			count[care]++;
			list.put(new JSONObject(r.toString()));
		}
		JSONObject data = new JSONObject();
		data.put("skin_care_bf", count[1] == 0 ? 0 : sum[1] / count[1]);
		data.put("skin_care_af", count[2] == 0 ? 0 : sum[2] / count[2]);
		data.put("count_row_bf", count[1]);
		data.put("count_row_af", count[2]);
		data.put("avg_skin_care", list);
		return data;
	}

	/** Care advice for a body part, by its latest result (1 dry, 2 moist, 3 neutral). */
	private Object advice(StubServer.Call call) throws JSONException, StubServer.ApiError {
		int part = (int) number(call, "body_part");
		if (part < 1 || part > 3) {
			throw new StubServer.ApiError(StubServer.ERROR_PARAM, "部位错误");
		}
		List<JSONObject> readings = readings(server.uid(), part);
		int result = readings.isEmpty() ? 0 : readings.get(readings.size() - 1).optInt("result");
		String text;
		switch (result) {
			case 1:
				text = "偏干燥，建议多喝水，加强补水保湿，护肤后再测一次。";
				break;
			case 2:
				text = "水分充足，注意清洁，保持清爽。";
				break;
			case 3:
				text = "水分适中，保持规律护理，注意防晒。";
				break;
			default:
				text = "还没有检测记录，检测后可得到护理建议。";
		}
		JSONObject data = new JSONObject();
		data.put("advice", PARTS[part] + text);
		return data;
	}

	/** The stored records of a month: [{month, cup_str}], or [] when there are none. */
	private Object getCup(StubServer.Call call) throws JSONException, StubServer.ApiError {
		String month = call.require("month");
		String uid = call.param("user_id");
		if (uid == null || uid.isEmpty()) {
			uid = server.uid();
		}
		JSONArray data = new JSONArray();
		String cupStr = cups.get(uid + "/" + month);
		if (cupStr != null) {
			data.put(new JSONObject().put("month", month).put("cup_str", cupStr));
		}
		return data;
	}

	private Object addCup(StubServer.Call call) throws JSONException, StubServer.ApiError {
		String cupStr = call.require("cup_str");
		try {
			new JSONArray(cupStr);
		} catch (JSONException e) {
			throw new StubServer.ApiError(StubServer.ERROR_PARAM, "cup_str 格式错误");
		}
		cups.put(server.uid() + "/" + call.require("month"), cupStr);
		return null;
	}

	/** The user's records, newest first; p counts from 0. */
	private Object getPressure(StubServer.Call call) throws JSONException, StubServer.ApiError {
		String uid = server.uid();
		List<JSONObject> mine = new ArrayList<>();
		for (int i = pressure.size() - 1; i >= 0; i--) {
			if (uid.equals(pressure.get(i).optString("user_id"))) {
				mine.add(pressure.get(i));
			}
		}
		JSONObject data = new JSONObject();
		data.put("bp_list", StubServer.page(mine, call, 5));
		data.put("count", mine.size());
		return data;
	}

	/** The diastolic value comes as bp_low, or under the empty key the app sends it with. */
	private Object addPressure(StubServer.Call call) throws JSONException, StubServer.ApiError {
		String low = call.param("bp_low") != null ? "bp_low" : "";
		JSONObject r = new JSONObject();
		r.put("bp_id", nextBpId++);
		r.put("user_id", Integer.parseInt(server.uid()));
		r.put("bp_height", (int) number(call, "bp_height"));
		r.put("bp_low", (int) number(call, low));
		r.put("bp_res", (int) number(call, "bp_res"));
		r.put("heart_rate", (int) number(call, "heart_rate"));
		r.put("bp_addtime", StubServer.now());
		pressure.add(r);
		return r;
	}

	private Object delPressure(StubServer.Call call) throws JSONException, StubServer.ApiError {
		int id = (int) number(call, "bp_id");
		String uid = server.uid();
		for (int i = 0; i < pressure.size(); i++) {
			if (pressure.get(i).optInt("bp_id") == id && uid.equals(pressure.get(i).optString("user_id"))) {
				pressure.remove(i);
				return null;
			}
		}
		throw new StubServer.ApiError(StubServer.ERROR_NOT_FOUND, "记录不存在");
	}
}
