/*
 * Popup with two text fields and a cancel button. Tapping a field submits its current text to the
 * matching TextResultListener method and dismisses; cancel only dismisses.
 */
package com.quabetix.deyi.controller;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quabetix.deyi.R;

public class EditableFieldView extends BasePopupDialog {

	public TextView firstField;
	public TextView secondField;
	public TextView cancelButton;
	
	public TextResultListener listener;
	
	public EditableFieldView(Activity activity) {
		super(activity);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		
		View v = inflater.inflate(R.layout.popup_edit_text, null);
		
		this.firstField = (TextView)v.findViewById(R.id.first);
		this.secondField = (TextView)v.findViewById(R.id.second);
		this.cancelButton = (TextView)v.findViewById(R.id.cancel);
		
		this.secondField.setOnClickListener(this);
		this.firstField.setOnClickListener(this);
		this.cancelButton.setOnClickListener(this);
		
		return v;
	}

	/**
	 * Set the listener before any field is tapped. It receives the text, not the views.
	 */
	public void setListener(TextResultListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onClick(View v) {
		// Exceptions, including one from an unset listener, are printed and swallowed. The
		// callback runs before dismiss, so a failure keeps the popup open.
		try {
			switch(v.getId()) {
			case R.id.first:
				this.listener.onFirstTextSubmitted(this.firstField.getText().toString());
				this.dismiss();
				break;
				
			case R.id.second:
				this.listener.onSecondTextSubmitted(this.secondField.getText().toString());
				this.dismiss();
				break;
				
			case R.id.cancel:
				this.dismiss();
				break;
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
}
