/*
 * Confirm popup with a settable title and confirm label. Confirm calls ConfirmListener.onConfirm
 * and dismisses; cancel just dismisses.
 */
package com.quabetix.deyi.controller;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quabetix.deyi.R;

public class TextConfirmDialog extends BasePopupDialog {

	public TextView titleText;
	
	public TextView cancelButton;
	public TextView confirmButton;
	
	/**
	 * This field is public, so callers may assign it directly instead of using setListener.
	 */
	public ConfirmListener listener;
	
	public TextConfirmDialog(Activity activity) {
		super(activity);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		View v = inflater.inflate(R.layout.popup_text_confirm, null);
		
		this.titleText = (TextView)v.findViewById(R.id.title_text);
		this.cancelButton = (TextView)v.findViewById(R.id.dialog_cancel_button);
		this.confirmButton = (TextView)v.findViewById(R.id.dialog_confirm_button);
		
		this.cancelButton.setOnClickListener(this);
		this.confirmButton.setOnClickListener(this);
		
		return v;
	}
	
	public void setListener(ConfirmListener listener) {
		this.listener = listener;
	}
	
	/**
	 * setTitle and setConfirmText write into views found in createContentView, so that method must
	 * have run first.
	 */
	public void setTitle(String title) {
		this.titleText.setText(title);
	}
	
	public void setConfirmText(String text) {
		this.confirmButton.setText(text);
	}

	@Override
	public void onClick(View v) {
		// An unset listener makes onConfirm throw. The catch prints the error, and since dismiss
		// follows the callback, the dialog stays open.
		try {
			switch(v.getId()){
			case R.id.dialog_cancel_button:
				this.dismiss();
				break;
			case R.id.dialog_confirm_button:
				listener.onConfirm();
				this.dismiss();
				break;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	
}
