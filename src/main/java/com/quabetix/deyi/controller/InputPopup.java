/*
 * Text-entry popup that raises the soft keyboard when shown. show2 builds a fresh wrap-content
 * PopupWindow each time, InputTextWatcher enables the confirm button only while the field holds
 * text, and confirm passes the text to the listener, clears the field and dismisses.
 */
package com.quabetix.deyi.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.belraria.framework.ApplicationHolder;
import com.quabetix.deyi.R;

/**
 * 输入弹框
 */
public class InputPopup extends BasePopupDialog {

	private OnInputConfirmListener listener;

	// 确认按钮
	public Button confirmButton;

	// 输入框
	public EditText inputEdit;

	public InputPopup(Activity context) {
		super(context);
	}

	/**
	 * This configures popupWindow, so it must run after show2 has created the new window and
	 * before that window is shown.
	 */
	private void showKeyboard() {
		InputMethodManager imm = (InputMethodManager) ApplicationHolder
				.getApplication().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED asks the input method to show even without an explicit focus request.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

		// This replaces the mode set in show2, adding STATE_VISIBLE so the keyboard is shown along
		// with the resize behaviour.
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow
				.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.view_pay_password_dialog, null);
		confirmButton = (Button) view.findViewById(R.id.confirm_btn);
		inputEdit = (EditText) view.findViewById(R.id.dialog_input_pw);
		inputEdit.addTextChangedListener(new InputTextWatcher(this));

		confirmButton.setOnClickListener(this);
		return view;
	}

	@Override
	public void show2() {
		// The base constructor's full-screen window is replaced by one that is only as tall as its
		// content.
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		showKeyboard();

		popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.RIGHT | Gravity.BOTTOM, 0, 0);
	}

	public void setOnInputConfirmListener(OnInputConfirmListener listener) {
		this.listener = listener;
	}

	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.confirm_btn:

				// With no listener, the text is dropped, but the field is still cleared and the
				// popup still dismissed.
				if (listener != null)
					listener.onConfirm(inputEdit.getText().toString());

				// Clearing the field fires InputTextWatcher, which disables the confirm button
				// again for the next use.
				inputEdit.setText("");
				dismiss();
				break;

			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
