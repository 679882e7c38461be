/*
 * Gives every screen one reusable loading dialog, a keyboard hider, error toasts and a record of
 * its life-cycle steps. The dialog is created on first show and kept in loadingDialog, and each
 * response callback and onDestroy dismisses it. Many public methods are aliases that forward to
 * showLoading, dismissLoading or hideKeyboard, so a change to those three changes all of them.
 */
package com.quabetix.BeeFramework.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.belraria.framework.injection.ResponseCallback;
import com.quabetix.BeeFramework.model.DebugDataManager;

import org.json.JSONObject;

/**
 * Base of the app's screens: toasts, one loading dialog (dismissed when a request answers),
 * keyboard, error codes, and the life-cycle record the debug screens list.
 */
public class BaseActivity extends FragmentActivity implements ResponseCallback, Handler.Callback {

	/**
	 * Bound to the thread that builds the activity. handleMessage here handles nothing, so
	 * subclasses override it to receive messages.
	 */
	protected Handler handler = new Handler(this);

	private ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugDataManager.record(this, "onCreate");
	}

	@Override
	protected void onResume() {
		super.onResume();
		DebugDataManager.record(this, "onResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		DebugDataManager.record(this, "onPause");
	}

	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so the dialog's window is not left attached to a
		// destroyed activity.
		dismissLoading();
		DebugDataManager.record(this, "onDestroy");
		super.onDestroy();
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void showLoading(String text) {
		// The returned dialog is stored so that later calls reuse it instead of stacking new ones.
		loadingDialog = showLoading(this, loadingDialog, text);
	}

	/** Shows the loading dialog of a screen (made on first use) with text; a finishing screen shows none. */
	public static ProgressDialog showLoading(Activity activity, ProgressDialog dialog, String text) {
		// The dialog passed in is returned unchanged, so the caller keeps its old reference.
		if (activity == null || activity.isFinishing()) {
			return dialog;
		}
		if (dialog == null) {
			dialog = new ProgressDialog(activity);
			dialog.setCanceledOnTouchOutside(false);
		}
		// The message is set even on a dialog that is already showing, so a repeated call only
		// changes the text; empty text shows the default.
		dialog.setMessage(TextUtils.isEmpty(text) ? "加载中..." : text);
		if (!dialog.isShowing()) {
			dialog.show();
		}
		return dialog;
	}

	public void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	public void hideLoading() {
		dismissLoading();
	}

	public void showProgress(String text) {
		showLoading(text);
	}

	public void dismissProgress() {
		dismissLoading();
	}

	public void showProgressDialog(String text) {
		showLoading(text);
	}

	public void dismissProgressDialog() {
		dismissLoading();
	}

	public void dismissPopup() {
		dismissLoading();
	}

	/** 关闭页面前收起键盘和对话框 */
	public void prepareFinish() {
		hideKeyboard();
		dismissLoading();
	}

	public void hideKeyboard() {
		hideKeyboard(this);
	}

	public static void hideKeyboard(Activity activity) {
		View focus = activity.getCurrentFocus();
		// When nothing has focus, the decor view's token is used, so the keyboard still closes.
		View view = focus != null ? focus : activity.getWindow().getDecorView();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public void hideSoftInput() {
		hideKeyboard();
	}

	public void closeKeyboard() {
		hideKeyboard();
	}

	/** 错误码提示: 负数为网络错误 */
	public void handleErrorCode(int code) {
		showToast(errorText(code));
	}

	public void showError(int code) {
		handleErrorCode(code);
	}

	public static String errorText(int code) {
		// For example, -1 gives the network message and 404 gives 请求失败(404); zero counts as a
		// server code.
		return code < 0 ? "网络错误，请稍后重试" : "请求失败(" + code + ")";
	}

	@Override
	public void onTextResponse(String url, String message, int errorCode) {
		dismissLoading();
		// A server message wins over the code; only an empty message falls back to errorText.
		if (TextUtils.isEmpty(message)) {
			handleErrorCode(errorCode);
		} else {
			showToast(message);
		}
	}

	@Override
	public void onJsonResponse(String url, JSONObject json) {
		dismissLoading();
	}
}
