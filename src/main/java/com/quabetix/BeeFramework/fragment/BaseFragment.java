package com.quabetix.BeeFramework.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.belraria.framework.injection.ResponseCallback;
import com.quabetix.BeeFramework.activity.BaseActivity;

import org.json.JSONObject;

/**
 * Base of the app's fragments: toasts, one loading dialog (dismissed when a request answers),
 * keyboard and error codes.
 */
public class BaseFragment extends Fragment implements ResponseCallback {

	private ProgressDialog loadingDialog;

	public void showToast(String text) {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
		}
	}

	public void showLoading(String text) {
		Activity activity = getActivity();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(activity);
			loadingDialog.setCanceledOnTouchOutside(false);
		}
		loadingDialog.setMessage(TextUtils.isEmpty(text) ? "加载中..." : text);
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public void showProgress(String text) {
		showLoading(text);
	}

	public void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	public void hideKeyboard() {
		Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		View focus = activity.getCurrentFocus();
		View view = focus != null ? focus : activity.getWindow().getDecorView();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public void handleError(int code) {
		showToast(BaseActivity.errorText(code));
	}

	/** 请求失败的文字结果: 有文字时提示文字, 否则按错误码提示 */
	public void onMessage(String url, String message, int code) {
		if (TextUtils.isEmpty(message)) {
			handleError(code);
		} else {
			showToast(message);
		}
	}

	@Override
	public void onTextResponse(String url, String message, int errorCode) {
		dismissLoading();
		onMessage(url, message, errorCode);
	}

	@Override
	public void onJsonResponse(String url, JSONObject json) {
		dismissLoading();
	}

	@Override
	public void onDestroyView() {
		dismissLoading();
		super.onDestroyView();
	}
}
