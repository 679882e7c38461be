package com.common.net.json;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * JSON array of the kitchen SDK's device list, over org.json. Elements are handed out as text.
 */
public class JsonArray {
	private final JSONArray json;

	public JsonArray() {
		json = new JSONArray();
	}

	public JsonArray(String text) throws JSONException {
		json = new JSONArray(text);
	}

	public int size() {
		return json.length();
	}

	public String get(int index) throws JSONException {
		return json.get(index).toString();
	}

	public void add(String value) {
		json.put(value);
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
