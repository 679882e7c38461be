/*
 * Picker popup, a PopupWindow subclass rather than a BasePopupDialog, that lists twelve numeric
 * values from 1200 to 3400. Item clicks on the picker go to a PickerValueListener. Confirm
 * dismisses the popup and passes the value at selectedIndex, parsed back to an int, to the
 * IndexCallback.
 */
package com.quabetix.deyi.controller;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvatro.picker.PickerUI;
import com.quabetix.deyi.R;

import java.util.ArrayList;
import java.util.List;

public class PickerPopup extends PopupWindow implements View.OnClickListener{
	
	private Context context;
	
	private TextView confirmText;
	
	private TextView cancelText;
	
	private PickerUI picker;
	
	/**
	 * Index into the list from buildValues; it is public so that the picker listener can update
	 * it.
	 */
	public int selectedIndex;
	
	private IndexCallback listener;
	
	public PickerPopup(Context context){
		super(context);
		this.context = context;
		
		initView(LayoutInflater.from(context));
		
		List pickerValues = buildValues();
		// The default is the middle entry: 12 / 2 = 6, which is the value 200 * 7 + 1000 = 2400.
		selectedIndex = pickerValues.size()/2;
	}
	
	/**
	 * Each call builds a new list, with i from 1 to 12 giving 1200, 1400, and so on up to 3400.
	 * onClick builds it again to look up selectedIndex, so the picker and the lookup see the same
	 * values.
	 */
	public List buildValues(){
		int step = 200;
		int base = 1000;
		int count = 12;
		List<String> values = new ArrayList<String>();
		for(int i=1;i<=count;i++){
			int value = step*i+base;
			values.add(""+value);
		}
		return values;
	}
	
	protected void initView(LayoutInflater inflater){
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		
		View mainView = inflater.inflate(R.layout.view_picker_panel,null);
		
		cancelText = (TextView) mainView.findViewById(R.id.text_cancel);
		confirmText = (TextView) mainView.findViewById(R.id.text_confirm);
		
		cancelText.setOnClickListener(this);
		confirmText.setOnClickListener(this);
		
		picker = (PickerUI) mainView.findViewById(R.id.number_pickerui);
		picker.setItems(context, buildValues());
		picker.setOnClickItemPickerUIListener(new PickerValueListener(this));
		
		setContentView(mainView);
	}
	
	public void setOnPickerSelectedListener(IndexCallback cb){
		listener = cb;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_cancel:
			dismiss();
			break;
		case R.id.text_confirm:
			dismiss();
			// The popup is dismissed before the callback runs, and setOnPickerSelectedListener
			// must have been called first because listener is not checked for null.
			listener.onIndexSelected(Integer.parseInt((String) buildValues().get(selectedIndex)));
			break;
		}
	}
}
