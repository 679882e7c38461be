/*
 * Stand-in shop API, user endpoints: index/login, me/center, me/settings, me/logout
 * (see StubServer). Users live in the seed's "users" list; "password" is never sent back.
 */
package com.quabetix.stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

class UserApi {

	/** USER fields the app reads as numbers (Gson); the rest are strings. */
	private static final List<String> INT_FIELDS = Arrays.asList("height", "age", "water_plan", "session_salt");
	private static final List<String> SETTINGS = Arrays.asList("nickname", "gender", "province", "city", "age",
			"height", "weight", "skin", "water_plan", "devicetoken", "os");

	static void register(StubServer server) {
		server.on("index/login", call -> login(server, call));
		server.on("me/center", call -> publicUser(server.user()));
		server.on("me/settings", call -> settings(server, call));
		server.on("me/logout", call -> {
			server.user();
			server.currentUser = null;
			return null;
		});
	}

	private static Object login(StubServer server, StubServer.Call call) throws JSONException, StubServer.ApiError {
		String mobile = call.require("mobile");
		String password = call.require("password");
		JSONArray users = server.list("users");
		for (int i = 0; i < users.length(); i++) {
			JSONObject user = users.getJSONObject(i);
			if (mobile.equals(user.optString("mobile")) && password.equals(user.optString("password"))) {
				server.currentUser = user;
				return publicUser(user);
			}
		}
		throw new StubServer.ApiError(3, "手机号或密码错误");
	}

	private static Object settings(StubServer server, StubServer.Call call) throws JSONException, StubServer.ApiError {
		JSONObject user = server.user();
		for (Map.Entry<String, String> e : call.params.entrySet()) {
			if (!SETTINGS.contains(e.getKey())) {
				continue;
			}
			try {
				if (INT_FIELDS.contains(e.getKey())) {
					user.put(e.getKey(), Integer.parseInt(e.getValue().trim()));
				} else if ("weight".equals(e.getKey())) {
					user.put(e.getKey(), Double.parseDouble(e.getValue().trim()));
				} else {
					user.put(e.getKey(), e.getValue());
				}
			} catch (NumberFormatException ex) {
				throw new StubServer.ApiError(StubServer.ERROR_PARAM, "参数不是数字: " + e.getKey());
			}
		}
		byte[] avatar = call.files.get("avatar");
		if (avatar != null) {
			user.put("avatar", server.putFile("avatar_" + user.optString("uid") + "_" + System.nanoTime() + ".jpg", avatar));
		}
		return publicUser(user);
	}

	static JSONObject publicUser(JSONObject user) throws JSONException {
		JSONObject copy = new JSONObject(user.toString());
		copy.remove("password");
		return copy;
	}
}
