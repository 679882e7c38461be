/*
 * Stand-in shop API, household-device endpoints (see StubServer): the device types a user can add
 * (me/get_household_type, per company_id, from the seed's "household_type" list), the user's own
 * devices (me/get_household, me/add_household, me/delete_household; kept as type ids in the
 * user's "household" list) and the points a third-party device earns (me/household_integral,
 * added to the user's "integral").
 */
package com.quabetix.stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DeviceApi {

	/** Points a configured third-party device earns. */
	static final int DEVICE_POINTS = 10;

	static void register(StubServer server) {
		server.on("me/get_household_type", call -> types(server, call.intParam("company_id", 0)));
		server.on("me/get_household", call -> households(server, server.user()));
		server.on("me/add_household", call -> add(server, server.user(), type(server, call)));
		server.on("me/delete_household", call -> delete(server, server.user(), type(server, call)));
		server.on("me/household_integral", call -> credit(server.user(), type(server, call)));
	}

	private static Object types(StubServer server, int company) throws JSONException {
		JSONArray all = server.list("household_type");
		JSONArray found = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).optInt("company_id") == company) {
				found.put(all.getJSONObject(i));
			}
		}
		return new JSONObject().put("add_household", found);
	}

	/** The seeded type the call names in household_type_id. */
	private static JSONObject type(StubServer server, StubServer.Call call) throws JSONException, StubServer.ApiError {
		int id = Integer.parseInt(call.require("household_type_id").trim());
		JSONArray all = server.list("household_type");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).optInt("household_type_id") == id) {
				return all.getJSONObject(i);
			}
		}
		throw new StubServer.ApiError(StubServer.ERROR_NOT_FOUND, "没有这种设备");
	}

	private static JSONArray owned(JSONObject user) throws JSONException {
		if (user.optJSONArray("household") == null) {
			user.put("household", new JSONArray());
		}
		return user.getJSONArray("household");
	}

	private static int indexOf(JSONArray owned, int id) {
		for (int i = 0; i < owned.length(); i++) {
			if (owned.optInt(i) == id) {
				return i;
			}
		}
		return -1;
	}

	private static Object households(StubServer server, JSONObject user) throws JSONException {
		JSONArray owned = owned(user);
		JSONArray all = server.list("household_type");
		JSONArray list = new JSONArray();
		for (int i = 0; i < owned.length(); i++) {
			for (int j = 0; j < all.length(); j++) {
				if (all.getJSONObject(j).optInt("household_type_id") == owned.getInt(i)) {
					list.put(all.getJSONObject(j));
				}
			}
		}
		return new JSONObject().put("household", list);
	}

	private static Object add(StubServer server, JSONObject user, JSONObject type) throws JSONException, StubServer.ApiError {
		JSONArray owned = owned(user);
		int id = type.getInt("household_type_id");
		if (indexOf(owned, id) >= 0) {
			throw new StubServer.ApiError(StubServer.ERROR_PARAM, "该设备已添加");
		}
		owned.put(id);
		return households(server, user);
	}

	private static Object delete(StubServer server, JSONObject user, JSONObject type) throws JSONException, StubServer.ApiError {
		JSONArray owned = owned(user);
		int at = indexOf(owned, type.getInt("household_type_id"));
		if (at < 0) {
			throw new StubServer.ApiError(StubServer.ERROR_NOT_FOUND, "没有添加这个设备");
		}
		owned.remove(at);
		return households(server, user);
	}

	private static Object credit(JSONObject user, JSONObject type) throws JSONException {
		int points = Integer.parseInt(user.optString("integral", "0").trim()) + DEVICE_POINTS;
		user.put("integral", String.valueOf(points));
		return new JSONObject().put("integral", points);
	}
}
