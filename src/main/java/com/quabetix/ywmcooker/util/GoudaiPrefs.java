/*
 * Stores one boolean under key "goudai" in the private "ymwservice_life" preferences, returning
 * false when it was never set. The preferences object and a single shared editor are created once,
 * at class load, from ApplicationHolder's application.
 */
package com.quabetix.ywmcooker.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belraria.framework.ApplicationHolder;

public class GoudaiPrefs {
    private static SharedPreferences prefs = ApplicationHolder
            .getApplication().getSharedPreferences("ymwservice_life",
                    Context.MODE_PRIVATE);
    private static SharedPreferences.Editor editor = prefs.edit();

    public static void setGoudaiEnabled(boolean isGoudai) {

        editor.putBoolean("goudai", isGoudai);
        editor.commit();
    }

    public static boolean isGoudaiEnabled() {
        return prefs.getBoolean("goudai", false);
    }
}
