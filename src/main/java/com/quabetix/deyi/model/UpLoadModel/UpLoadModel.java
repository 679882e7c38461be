/*
 * Keeps one shared instance, created on the first sharainstance call. checkUpdate sends a
 * throttled request to index/check_update and handles the reply in its callback. The inherited
 * callback runs first, and the reply is then read from responStatus and dataJson. A non-zero code
 * ends the check without calling the delegate. The parsed APKINFO stays in apkinfo.
 */
package com.quabetix.deyi.model.UpLoadModel;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;

import com.belraria.framework.core.model.HttpClient;
import com.belraria.framework.http.ajax.callback.AjaxStatus;
import com.belraria.framework.injection.ResponseCallback;
import com.belraria.framework.injection.ThrottledRequest;

import org.json.JSONObject;

/**
 * 版本更新: asks the server for the newest APKINFO and compares its version_code with this
 * app's. Newer: DownloadService fetches and installs it, updateSuccess(1). Else updateSuccess(2).
 */
public class UpLoadModel extends HttpClient {

	public static final int NEW_VERSION = 1;
	public static final int LATEST = 2;

	private static UpLoadModel instance;

	public APKINFO apkinfo;

	/**
	 * synchronized so two threads cannot each create an instance.
	 */
	public static synchronized UpLoadModel sharainstance() {
		if (instance == null) {
			instance = new UpLoadModel();
		}
		return instance;
	}

	public void checkUpdate(final Context context, final IUpdateDelegate delegate) {
		ThrottledRequest request = new ThrottledRequest() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				// a failure reaches the screen (toast) when it listens for one
				UpLoadModel.this.callback(url, jo, delegate instanceof ResponseCallback ? (ResponseCallback) delegate : null);
				// On a non-zero code the delegate gets no updateSuccess call.
				if (responStatus.code != 0) {
					return;
				}
				apkinfo = APKINFO.formJson(dataJson);
				// Example: a server version_code of 12 against an installed 11 starts the download
				// of deyi_12.apk and reports NEW_VERSION. Equal codes report LATEST.
				if (apkinfo.version_code > versionCode(context)) {
					DownloadService.startMyself(context, apkinfo.url, "deyi_" + apkinfo.version_code + ".apk");
					delegate.updateSuccess(NEW_VERSION);
				} else {
					delegate.updateSuccess(LATEST);
				}
			}
		};
		request.url("index/check_update").type(JSONObject.class).method(0);
		aq.execute(request);
	}

	private static int versionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			// Returning 0 makes any server version_code above 0 count as new.
			return 0;
		}
	}
}
