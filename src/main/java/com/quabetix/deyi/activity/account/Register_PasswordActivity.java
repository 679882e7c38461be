/*
 * Runs the password step of registration. The user types a password twice; next checks the pair
 * with FormValidator and, if it passes, sends the password to RegisterModel.initPwd with this
 * activity as delegate. net4fillPwdSuccess then opens the profile screen. The other delegate
 * callbacks do nothing here.
 */
package com.quabetix.deyi.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.util.validation.FormValidator;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.model.RegisterModel.IRegisterModelDelegate;
import com.quabetix.deyi.model.RegisterModel.RegisterModel;
import com.quabetix.deyi.widget.ClearEditText;

public class Register_PasswordActivity extends BaseActivity implements OnClickListener, AutoPlayCallback,
		IRegisterModelDelegate {

	private NavigationBar navigationBar;
	private Button nextButton;
	private ClearEditText passwordEdit;
	private ClearEditText confirmPasswordEdit;
	private RegisterModel registerModel;

	private void initViews() {
		passwordEdit = (ClearEditText) findViewById(R.id.edt_new_password);
		confirmPasswordEdit = (ClearEditText) findViewById(R.id.edt_confirm_password);
		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);
	}

	private void initNavigationBar() {
		navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
		navigationBar.setNavigationBarListener(this);
	}

	@Override
	public void onTick() {
		finish();
	}

	@Override
	public void onRightClick() {

	}

	@Override
	public void onClick(View v) {
		// Both fields are read on every click, before the switch, though only next uses them.
		String password = passwordEdit.getText().toString();
		String confirmPassword = confirmPasswordEdit.getText().toString();
		switch (v.getId()) {
		case R.id.btn_next:
			if (FormValidator.checkPasswords(password, confirmPassword)) {
				registerModel.initPwd(password, this);
			} else {
				// Shows FormValidator's shared errorMessage, read right after the failed check.
				showToast(FormValidator.errorMessage);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.model_register_password);

		registerModel = new RegisterModel();
		initNavigationBar();
		initViews();
	}

	@Override
	public void net4fillPwdSuccess() {
		// This screen is not finished, so it stays behind the profile screen until that screen's
		// success clears the task.
		startActivity(new Intent(this, Register_InfoActivity.class));
	}

	@Override
	public void net4verifySuccess() {

	}

	@Override
	public void net4getCodeSuccess() {

	}

}
