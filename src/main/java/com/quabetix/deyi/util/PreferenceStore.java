/*
 * Stores string settings in one private SharedPreferences file through a single editor, both
 * created when the class loads.
 */
package com.quabetix.deyi.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belraria.framework.ApplicationHolder;

public class PreferenceStore {
	private static SharedPreferences prefs = ApplicationHolder.getApplication().getSharedPreferences("com.quabetix.deyi", Context.MODE_PRIVATE);
	private static SharedPreferences.Editor editor = prefs.edit();
	
	public static String getValue(String key) {
		// A missing key reads as the empty string, not null.
		return prefs.getString(key, "");
	}
	
	public static void  putValue(String key, String value) {
		editor.putString(key, value);
		// commit writes each value at once, before returning.
		editor.commit();
	}
}
