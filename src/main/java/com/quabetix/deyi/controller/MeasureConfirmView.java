/*
 * Popup that shows a message built around a record name and offers accept and reject buttons.
 * Either button reports to the MeasureConfirmListener and then dismisses.
 */
package com.quabetix.deyi.controller;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quabetix.deyi.R;

public class MeasureConfirmView extends BasePopupDialog {

	private TextView resultText;
	private Button acceptButton;
	private Button rejectButton;
	
	private MeasureConfirmListener listener;
	
	public MeasureConfirmView(Activity activity) {
		super(activity);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		
		View v = inflater.inflate(R.layout.popup_measure_confirm, null);
		
		this.resultText = (TextView)v.findViewById(R.id.result_text);
		this.acceptButton = (Button)v.findViewById(R.id.accept_button);
		this.rejectButton = (Button)v.findViewById(R.id.reject_button);
		
		
		this.acceptButton.setOnClickListener(this);
		this.rejectButton.setOnClickListener(this);
		
		return v;
	}
	
	public void setListener(MeasureConfirmListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Only fills in the text, placing the name between fixed phrases; nothing here shows the
	 * popup.
	 */
	public void showResult(String name) {
		this.resultText.setText("本次测量结果与“" + name + "”记录差距较大请确认是否本人");
	}

	@Override
	public void onClick(View v) {

		// There is no try block here, so the listener must be set before a button is pressed.
		// Otherwise the call throws and dismiss is skipped.
		switch(v.getId()){
		case R.id.accept_button:
			listener.onAccept();
			break;
		case R.id.reject_button:
			listener.onReject();
			break;
		}
		this.dismiss();
	}

	

}
