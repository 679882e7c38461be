/*
 * Two-option popup with a title and a cancel button. The first and second options call the
 * matching ChoiceListener method and then dismiss; cancel only dismisses.
 */
package com.quabetix.deyi.controller;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quabetix.deyi.R;

public class ChoiceDialogView extends BasePopupDialog {

	public TextView titleText;
	public TextView firstOption;
	public TextView secondOption;
	public TextView cancelButton;
	public ChoiceListener listener;
	
	public ChoiceDialogView(Activity activity) {
		super(activity);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		
		View v = inflater.inflate(R.layout.popup_choice_dialog, null);
		
		this.secondOption = (TextView)v.findViewById(R.id.choice2);
		this.firstOption = (TextView)v.findViewById(R.id.choice1);
		this.cancelButton = (TextView)v.findViewById(R.id.cancel);
		this.titleText = (TextView)v.findViewById(R.id.title_text);
		
		this.secondOption.setOnClickListener(this);
		this.firstOption.setOnClickListener(this);
		this.cancelButton.setOnClickListener(this);
		
		return v;
	}
	
	/**
	 * The listener must be set before an option is tapped. setTitle likewise needs
	 * createContentView to have run so that titleText exists.
	 */
	public void setListener(ChoiceListener listener) {
		this.listener = listener;
	}
	
	public void setTitle(String title) {
		this.titleText.setText(title);
	}

	@Override
	public void onClick(View v) {
		// Any exception, such as one from a null listener, is printed and swallowed. Because
		// dismiss comes after the callback, a failing callback leaves the dialog open.
		try {
			switch(v.getId()) {
			
			case R.id.choice1:
				this.listener.onFirstChoice();
				this.dismiss();
				break;
				
			case R.id.choice2:
				listener.onSecondChoice();
				this.dismiss();
				break;
				
			case R.id.cancel:
				this.dismiss();
				break;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
