/*
 * Logs an Android warning under the PullToRefresh tag telling the user to replace one named
 * attribute with another.
 */
package com.quabetix.pulltorefresh.loading;

import android.util.Log;

public class DeprecatedAttrLogger {

	public static void warnDeprecatedAttr(String oldAttr, String newAttr) {
		Log.w("PullToRefresh", "You're using the deprecated " + oldAttr + " attr, "
						+ "please switch over to " + newAttr);
	}

}
