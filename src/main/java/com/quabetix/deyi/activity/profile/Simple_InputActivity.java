/*
 * Provides a general single-field input screen. The caller picks a preset with the int extra
 * "type" and may prefill the field with "inputStr". The navigation bar's right button returns the
 * text under "result" with RESULT_OK, and the back button closes without a result. The profile
 * screens here use type 2 for nickname, 4 for weight and 5 for height.
 */
package com.quabetix.deyi.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.widget.ClearEditText;

public class Simple_InputActivity extends BaseActivity implements OnClickListener,	AutoPlayCallback {
	private NavigationBar navigationBar;
	private ClearEditText contentEdit;
	
	/**
	 * Defaults to 1, the mobile-number preset, when the extra is missing. Values outside 1–5 keep
	 * the layout's title and hint.
	 */
	public int type;
	public String inputStr;
	
	private void setupByType() {
		switch (type) {
		case 1:
			navigationBar.setNaviTitle("手机号");
			// TYPE_CLASS_NUMBER brings up a numeric keyboard for phone, weight and height.
			// Nickname and email keep the layout's input type.
			contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			contentEdit.setHint("请输入手机号");
			break;
		case 2:
			navigationBar.setNaviTitle("昵称");
			contentEdit.setHint("请填写昵称");
			break;
		case 3:
			navigationBar.setNaviTitle("邮箱");
			contentEdit.setHint("请输入邮箱");
			break;
		case 4:
			navigationBar.setNaviTitle("个人信息");
			contentEdit.setHint("体重/kg");
			contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;
		case 5:
			navigationBar.setNaviTitle("个人信息");
			contentEdit.setHint("身高/cm");
			contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;
		default:
			break;
		}
		// The prefill runs after the switch, so it applies to every type, including unknown ones.
		contentEdit.setText(inputStr);
	}
	
	private void initEditText() {
		contentEdit  =(ClearEditText) findViewById(R.id.edittext);
	}

	private void initNavigationBar() {
		navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
		navigationBar.setNavigationBarListener(this);
	}

	// Back button of the navigation bar
	@Override
	public void onTick() {
		hideSoftInput();
		finish();
	}
	
	@Override
	public void onRightClick() {
		String text = contentEdit.getText().toString();
		// Empty text and the exact string "0" are ignored and the screen stays open. Any other
		// text, such as "00", is returned unchanged.
		if("".equals(text) || "0".equals(text))
			return;
		
		Intent intent = new Intent();
		intent.putExtra("result", text);
		setResult(RESULT_OK, intent);
		hideSoftInput();
		finish();
	}
	
	@Override
	public void onClick(View view) {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_input);
		
		// Both extras must be read before setupByType, which uses them.
		type = getIntent().getIntExtra("type", 1);
		inputStr = getIntent().getStringExtra("inputStr");
		
		initNavigationBar();
		initEditText();
		setupByType();
	}
}
