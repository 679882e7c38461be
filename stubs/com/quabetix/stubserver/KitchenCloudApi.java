/*
 * Stand-in for the kitchen SDK's cloud account API (HttpPoster; the real host can't be had), on the
 * stub server under /service/Home/: Extra/login (phone, key) opens a session kept in a cookie,
 * User/getdevs and User/setdevs read and replace that phone's device list, Extra/getNameById names
 * a cloud recipe from kitchen_recipes.json. Every reply is JSON with "status" ("100" = OK).
 * register() sets the system property uskitchen.api.url that HttpPoster reads.
 */
package com.quabetix.stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class KitchenCloudApi {
	static final String URL_PROPERTY = "uskitchen.api.url";
	private static final String[] DEVICE_KEYS = {"deviceid", "devicekey", "name", "devicetype", "factorycode",
			"productcode", "model", "verson"};
	private static final Pattern PART = Pattern.compile("name=\"([^\"]*)\"\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--", Pattern.DOTALL);

	/** session id → phone; phone → that account's devices */
	private final Map<String, String> sessions = new HashMap<>();
	private final Map<String, JSONArray> devices = new HashMap<>();
	/** kitchen_recipes.json's recipes, read once */
	private final JSONArray recipes;

	private KitchenCloudApi() {
		try {
			recipes = new JSONObject(StubServer.readFile("kitchen_recipes.json")).getJSONArray("recipes");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	static void register(StubServer server) {
		KitchenCloudApi api = new KitchenCloudApi();
		server.http.createContext("/service/Home/", api::serve);
		System.setProperty(URL_PROPERTY, server.rootUrl() + "/service");
	}

	private synchronized void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring("/service/Home/".length());
		Map<String, String> form = parse(ex);
		JSONObject reply = new JSONObject();
		try {
			String phone = sessions.get(cookie(ex));
			if (path.equals("Extra/login")) {
				String given = form.get("phone");
				if (given == null || given.trim().isEmpty() || form.get("key") == null) {
					reply.put("status", "101").put("msg", "缺少手机号");
				} else {
					String session = UUID.randomUUID().toString();
					sessions.put(session, given.trim());
					ex.getResponseHeaders().add("Set-Cookie", "KSESSION=" + session + "; Path=/");
					reply.put("status", "100").put("msg", "登录成功");
				}
			} else if (path.equals("Extra/getNameById")) {
				String name = recipeName(form.get("id"));
				reply.put("status", name == null ? "101" : "100");
				if (name != null) {
					reply.put("data", new JSONObject().put("name", name).toString());
				}
			} else if (phone == null) {
				reply.put("status", "102").put("msg", "请先登录");
			} else if (path.equals("User/getdevs")) {
				JSONArray list = devices.get(phone);
				reply.put("status", "100").put("data", list == null ? new JSONArray() : list);
			} else if (path.equals("User/setdevs")) {
				JSONArray given = new JSONArray(form.get("devs"));
				JSONArray list = new JSONArray();
				for (int i = 0; i < given.length(); i++) {
					JSONObject device = new JSONObject(given.get(i).toString());
					for (String key : DEVICE_KEYS) {
						device.getString(key);
					}
					list.put(device);
				}
				devices.put(phone, list);
				reply.put("status", "100");
			} else {
				reply.put("status", "404").put("msg", "没有这个接口");
			}
		} catch (JSONException | RuntimeException e) {
			try {
				reply.put("status", "101").put("msg", String.valueOf(e));
			} catch (JSONException never) {
				throw new IllegalStateException(never);
			}
		}
		StubServer.send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static String cookie(HttpExchange ex) {
		String header = ex.getRequestHeaders().getFirst("Cookie");
		Matcher m = Pattern.compile("KSESSION=([^;\\s]+)").matcher(header == null ? "" : header);
		return m.find() ? m.group(1) : null;
	}

	/**
	 * The multipart/form-data text parts HttpPoster sends. Not StubServer's parser: HttpPoster's
	 * Content-Type carries "; charset=US-ASCII" after the boundary.
	 */
	private static Map<String, String> parse(HttpExchange ex) throws IOException {
		Map<String, String> form = new HashMap<>();
		Matcher m = PART.matcher(new String(StubServer.readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
		while (m.find()) {
			form.put(m.group(1), m.group(2));
		}
		return form;
	}

	/** The recipe's cook_name without its HTML, or null when there is no such recipe. */
	private String recipeName(String id) throws JSONException {
		for (int i = 0; i < recipes.length(); i++) {
			JSONObject recipe = recipes.getJSONObject(i);
			if (String.valueOf(recipe.getInt("id")).equals(id)) {
				return recipe.getString("cook_name").replaceAll("<[^>]*>", "");
			}
		}
		return null;
	}
}
