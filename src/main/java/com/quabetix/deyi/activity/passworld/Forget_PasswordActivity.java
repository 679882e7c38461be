/*
 * Second step of password recovery: once the phone has been verified, the user types a password
 * twice, the pair is checked with checkPasswords, and the password is sent with initPwd. When the
 * model reports success through net4AccountfillPwdSuccess, the screen sets RESULT_OK and finishes.
 * Forget_VerifyActivity waits for that result under request code 1006 to return the mobile to its
 * own caller, so the two screens close together.
 */
package com.quabetix.deyi.activity.passworld;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.model.accountModel.AccountModel;
import com.quabetix.deyi.model.accountModel.IAccountModelDelegate;
import com.quabetix.deyi.util.validation.FormValidator;
import com.quabetix.deyi.widget.ClearEditText;

// 手机号验证之后，设置新密码界面
public class Forget_PasswordActivity extends BaseActivity implements
		View.OnClickListener, AutoPlayCallback, IAccountModelDelegate {
	private NavigationBar navigationBar;
	private Button        submitButton;

	// 两个密码的输入框
	private ClearEditText passwordInput;
	private ClearEditText confirmPasswordInput;
	private AccountModel  accountModel;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// Field names and view ids are crossed: passwordInput reads the confirmPasswordInput view
		// and confirmPasswordInput reads newPasswordInput, and only the value behind passwordInput
		// is sent to initPwd.
		passwordInput        = (ClearEditText) this.findViewById(R.id.confirmPasswordInput);
		confirmPasswordInput = (ClearEditText) this.findViewById(R.id.newPasswordInput);
		submitButton         = (Button) findViewById(R.id.submitButton);
		submitButton.setOnClickListener(this);
	}

	/**
	 * 初始化顶部导航条
	 */
	private void initNavigationBar() {
		navigationBar = (NavigationBar) this.findViewById(R.id.navigationBar);
		navigationBar.setNavigationBarListener(this);
	}

	/**
	 * 导航条回调：关闭页面
	 */
	@Override
	public void onTick() {
		dismissLoading();
		finish();
	}

	@Override
	public void onRightClick() {
	}

	/**
	 * 实现修改密码网络请求接口的方法。
	 */
	@Override
	public void net4AccountfillPwdSuccess() {
		// No extras are attached; the verify screen supplies the mobile from its own input when it
		// handles this result.
		showToast("修改密码成功");
		this.setResult(Activity.RESULT_OK);
		this.finish();
	}

	@Override
	public void net4AccountgetCodeSuccess() {
	}

	@Override
	public void net4AccountverifySuccess() {
	}

	@Override
	public void onClick(View v) {
		// Unlike the other screens, these values are not trimmed, so leading or trailing spaces
		// are part of what is checked and sent.
		String password        = passwordInput.getText().toString();
		String confirmPassword = confirmPasswordInput.getText().toString();
		switch (v.getId()) {
		case R.id.submitButton:
			// A mismatch or invalid pair stops here with the validator's message, and initPwd is
			// not called.
			if (!FormValidator.checkPasswords(password, confirmPassword)) {
				showToast(FormValidator.errorMessage);
				break;
			}
			accountModel.initPwd(password, this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auth_set_pwd);
		accountModel = new AccountModel();

		initNavigationBar();
		initViews();
	}
}
