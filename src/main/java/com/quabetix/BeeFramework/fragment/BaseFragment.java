/*
 * Fragment base that gives subclasses toasts, one loading dialog, keyboard hiding and error-code
 * messages, and takes request replies as a ResponseCallback: either kind of reply closes the
 * loading dialog, and a text reply also shows a toast.
 */
package com.quabetix.BeeFramework.fragment;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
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
		// A detached fragment has no activity, so the toast is skipped.
		if (getActivity() != null) {
			Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
		}
	}

	public void showLoading(String text) {
		// The current dialog goes in and whatever comes back is kept, so dismissLoading acts on
		// the latest one.
		loadingDialog = BaseActivity.showLoading(getActivity(), loadingDialog, text);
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
		if (getActivity() != null) {
			BaseActivity.hideKeyboard(getActivity());
		}
	}

	public void handleError(int code) {
		showToast(BaseActivity.errorText(code));
	}

	/** 请求失败的文字结果: 有文字时提示文字, 否则按错误码提示 */
	public void onMessage(String url, String message, int code) {
		// A null or empty message falls back to the text for the error code.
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
		// Here a JSON reply only closes the dialog; subclasses override this to use the data.
		dismissLoading();
	}

	@Override
	public void onDestroyView() {
		// Closes a dialog still showing when the view is torn down.
		dismissLoading();
		super.onDestroyView();
	}
}
