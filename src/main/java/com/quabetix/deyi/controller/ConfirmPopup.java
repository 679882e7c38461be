/*
 * Confirmation popup that shows a message with a confirm button and a close icon. Confirm calls
 * the listener and then closes the popup; the close icon only closes it.
 */
package com.quabetix.deyi.controller;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabetix.deyi.R;

/**
 * 确认框
 */
public class ConfirmPopup extends BasePopupDialog {

	/**
	 * The listener stays null until setOnConfirmListener is called.
	 */
	private OnConfirmListener listener;

	// 确认按钮
	public Button confirmButton;

	// 消息文本
	public TextView messageText;

	public ImageView closeIcon;

	public ConfirmPopup(Activity context) {
		super(context);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.view_dialog_remind,null);

		confirmButton = (Button) view.findViewById(R.id.btn_coner_confirm);
		messageText = (TextView) view.findViewById(R.id.message);
		closeIcon = (ImageView) view.findViewById(R.id.dialog_btn_cancel);

		// Both buttons route to onClick below, which tells them apart by view id.
		confirmButton.setOnClickListener(this);
		closeIcon.setOnClickListener(this);
		return view;
	}
	
	public void setOnConfirmListener(OnConfirmListener listener){
		this.listener = listener;
	}
	
	/**
	 * The text is set before show2; if the popup is already open, show2 does nothing and only the
	 * message changes.
	 */
	public void showMessage(String message){
		messageText.setText(message);
		show2();
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.btn_coner_confirm:
				// With no listener set, this call throws. The catch below prints the error,
				// dismiss is skipped and the popup stays open.
				listener.onConfirm();
				dismiss();
				break;
				case R.id.dialog_btn_cancel:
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
