/*
 * Stores the logged-in user's uid and mobile, plus a first-run flag, in the "userInfo" shared
 * preferences through one static editor that is committed after each change. Login state is simply
 * a non-empty stored uid, so clearUid logs the user out.
 */
package com.quabetix.deyi.util;

import android.content.SharedPreferences;

import com.belraria.framework.ApplicationHolder;
import com.quabetix.deyi.protocol.USER;

public class UserPrefs {

    private static SharedPreferences prefs = ApplicationHolder.getApplication().getSharedPreferences("userInfo", 0);
    private static SharedPreferences.Editor editor = prefs.edit();

    public static void saveUser(USER user) {
        editor.putString("uid", "" + user.getUid());
        editor.putString("mobile", "" + user.getMobile());
        editor.commit();
    }

    public static void setFirstRun(boolean isFirst) {
        editor.putBoolean("isFirstRun", isFirst);
        editor.commit();
    }
    public static boolean clearUid(){
        editor.putString("uid", "");
        editor.commit();
        return true;
    }

    public static boolean isLoggedIn() {
        return !"".equals(prefs.getString("uid", ""));
    }

    public static String getUid() {
        return prefs.getString("uid", "");
    }

    public static boolean isFirstRun() {
        // Defaults to true until setFirstRun stores a value.
        return prefs.getBoolean("isFirstRun", true);
    }

}
