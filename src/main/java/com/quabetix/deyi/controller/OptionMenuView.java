/*
 * Popup menu with two option views and a close icon. Each option calls its OptionMenuListener
 * method and then dismisses; the close icon only dismisses.
 */
package com.quabetix.deyi.controller;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.quabetix.deyi.R;

public class OptionMenuView extends BasePopupDialog {

	public View firstOption;
	public View secondOption;
	public ImageView closeButton;
	
	private OptionMenuListener listener;
	
	public OptionMenuView(Activity activity) {
		super(activity);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		View v = inflater.inflate(R.layout.popup_option_menu, null);
		
		// The options are plain Views, so any layout element with those ids can serve as a
		// clickable option.
		this.firstOption = v.findViewById(R.id.first_option);
		this.secondOption = v.findViewById(R.id.second_option);
		this.closeButton = (ImageView)v.findViewById(R.id.close_button);
		
		this.firstOption.setOnClickListener(this);
		this.secondOption.setOnClickListener(this);
		this.closeButton.setOnClickListener(this);
		return v;
	}
	
	public void setListener(OptionMenuListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// A missing listener or a failing callback is printed and swallowed. The menu stays open
		// because dismiss follows the callback.
		try {
			switch(v.getId()) {
			case R.id.first_option:
				this.listener.onFirstOption();
				this.dismiss();
				break;
			case R.id.second_option:
				this.listener.onSecondOption();
				this.dismiss();
				break;
			case R.id.close_button:
				this.dismiss();
				break;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	
}
