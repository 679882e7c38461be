/*
 * Stand-in shop API, account endpoints (see StubServer): registration by SMS code
 * (index/register_*), forgotten password and change of mobile (index/update_mobile_or_pwd_*),
 * me/update_pwd, shop/feedback, the area list me/city_list (city_list.json beside this file), the
 * update check index/check_update (seed "apk", else version 1) and the web pages under /web/ (the
 * settings "shop.web.url" and "mall.web.url" point the app there). No SMS goes out: each code the
 * server makes is put in the seed list "sms" ({mobile, code}), where a test reads it as a user
 * reads the phone.
 */
package com.quabetix.stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.security.SecureRandom;

class AccountApi {

	/** The settings the app's web links (protocol and points pages) are built from. */
	static final String WEB_URL_PROPERTY = "shop.web.url";
	static final String MALL_WEB_URL_PROPERTY = "mall.web.url";

	private final StubServer server;
	private final SecureRandom random = new SecureRandom();
	/** mobile whose code was verified, waiting for its password (register / reset) */
	private String registering;
	private JSONObject resetting;

	private AccountApi(StubServer server) {
		this.server = server;
	}

	static void register(StubServer server) {
		AccountApi api = new AccountApi(server);
		server.on("index/register_getcode", call -> api.registerCode(call.require("mobile")));
		server.on("index/register_verify", call -> api.registerVerify(call));
		server.on("index/register_password", call -> api.registerPassword(call.require("password")));
		server.on("index/update_mobile_or_pwd_getcode", call -> api.updateCode(call.require("new_mobile")));
		server.on("index/update_mobile_or_pwd_verify", call -> api.updateVerify(call));
		server.on("index/update_mobile_or_pwd_password", call -> api.updatePassword(call.require("password")));
		server.on("me/update_pwd", call -> api.changePassword(call));
		server.on("shop/feedback", call -> api.feedback(call.require("feedback")));
		server.on("me/city_list", call -> new JSONObject().put("city_list", new JSONArray(StubServer.readFile("city_list.json"))));
		server.on("index/check_update", call -> api.apk());
		server.http.createContext("/web/", AccountApi::serveWeb);
		System.setProperty(WEB_URL_PROPERTY, server.rootUrl() + "/web/");
		System.setProperty(MALL_WEB_URL_PROPERTY, server.rootUrl() + "/web/");
	}

	private JSONObject userByMobile(String mobile) throws JSONException {
		JSONArray users = server.list("users");
		for (int i = 0; i < users.length(); i++) {
			if (mobile.equals(users.getJSONObject(i).optString("mobile"))) {
				return users.getJSONObject(i);
			}
		}
		return null;
	}

	private Object sendCode(String mobile) throws JSONException {
		String code = String.format("%06d", random.nextInt(1000000));
		server.list("sms").put(new JSONObject().put("mobile", mobile).put("code", code));
		return null;
	}

	/** The code last sent to mobile, or fails as a wrong code does. */
	private void checkCode(StubServer.Call call, String mobileKey) throws JSONException, StubServer.ApiError {
		String mobile = call.require(mobileKey);
		JSONArray sms = server.list("sms");
		for (int i = sms.length() - 1; i >= 0; i--) {
			JSONObject sent = sms.getJSONObject(i);
			if (mobile.equals(sent.getString("mobile"))) {
				if (sent.getString("code").equals(call.param("verifycode")) && !sent.has("used")) {
					sent.put("used", true);
					return;
				}
				break;
			}
		}
		throw new StubServer.ApiError(11, "验证码错误");
	}

	private Object registerCode(String mobile) throws JSONException, StubServer.ApiError {
		if (userByMobile(mobile) != null) {
			throw new StubServer.ApiError(10, "该手机号已注册");
		}
		return sendCode(mobile);
	}

	private Object registerVerify(StubServer.Call call) throws JSONException, StubServer.ApiError {
		checkCode(call, "mobile");
		registering = call.param("mobile");
		return null;
	}

	/** Makes the account of the verified mobile and logs it in (the info step saves to it). */
	private Object registerPassword(String password) throws JSONException, StubServer.ApiError {
		if (registering == null) {
			throw new StubServer.ApiError(12, "请先验证手机号");
		}
		JSONArray users = server.list("users");
		int uid = StubServer.nextId(users, "uid");
		JSONObject user = new JSONObject().put("uid", String.valueOf(uid)).put("gid", "1").put("mobile", registering)
				.put("password", password).put("nickname", "").put("gender", "").put("height", 0).put("weight", 0)
				.put("age", 0).put("province", "").put("city", "").put("integral", "0").put("avatar", "")
				.put("reg_time", StubServer.now()).put("water_plan", 0).put("session_salt", 0);
		users.put(user);
		registering = null;
		server.currentUser = user;
		return null;
	}

	/** Logged in: a new mobile for this account. Logged out: the registered mobile of a reset. */
	private Object updateCode(String mobile) throws JSONException, StubServer.ApiError {
		JSONObject owner = userByMobile(mobile);
		if (server.currentUser == null && owner == null) {
			throw new StubServer.ApiError(13, "该手机号未注册");
		}
		if (server.currentUser != null && owner != null) {
			throw new StubServer.ApiError(10, "该手机号已注册");
		}
		return sendCode(mobile);
	}

	private Object updateVerify(StubServer.Call call) throws JSONException, StubServer.ApiError {
		checkCode(call, "new_mobile");
		String mobile = call.param("new_mobile");
		if (server.currentUser != null) {
			server.currentUser.put("mobile", mobile);
		} else {
			resetting = userByMobile(mobile);
		}
		return null;
	}

	private Object updatePassword(String password) throws JSONException, StubServer.ApiError {
		JSONObject user = resetting != null ? resetting : server.user();
		user.put("password", password);
		resetting = null;
		return null;
	}

	private Object changePassword(StubServer.Call call) throws JSONException, StubServer.ApiError {
		JSONObject user = server.user();
		if (!user.optString("password").equals(call.param("old_password"))) {
			throw new StubServer.ApiError(14, "原密码错误");
		}
		user.put("password", call.require("new_password"));
		return null;
	}

	private Object feedback(String text) throws JSONException {
		JSONObject user = server.currentUser;
		server.list("feedback").put(new JSONObject().put("uid", user == null ? "" : user.optString("uid"))
				.put("feedback", text).put("time", StubServer.now()));
		return null;
	}

	private Object apk() throws JSONException {
		JSONObject apk = server.seed.optJSONObject("apk");
		if (apk == null) {
			apk = new JSONObject().put("version_code", 1).put("url", server.fileUrl("deyi.apk"))
					.put("description", "").put("channel", "").put("isforce", 0);
		}
		return apk;
	}

	private static void serveWeb(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/web/".length());
		byte[] page;
		int status = 200;
		try {
			page = name.matches("[a-z_]+\\.html") ? Files.readAllBytes(Paths.get(StubServer.DIR + "web/" + name)) : null;
		} catch (NoSuchFileException e) {
			page = null;
		}
		if (page == null) {
			status = 404;
			page = "<html><body>404</body></html>".getBytes(StandardCharsets.UTF_8);
		}
		StubServer.send(ex, status, "text/html; charset=utf-8", page);
	}
}
