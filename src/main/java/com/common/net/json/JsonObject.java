package com.common.net.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON object of the kitchen SDK's HTTP calls, over org.json. Every getter returns the value as
 * text (nested objects and arrays as their JSON text).
 */
public class JsonObject {
	private final JSONObject json;

	public JsonObject() {
		json = new JSONObject();
	}

	public JsonObject(String text) throws JSONException {
		json = new JSONObject(text);
	}

	public String getString(String key) throws JSONException {
		return json.get(key).toString();
	}

	public String get(String key) throws JSONException {
		return getString(key);
	}

	public void put(String key, String value) throws JSONException {
		json.put(key, value);
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
