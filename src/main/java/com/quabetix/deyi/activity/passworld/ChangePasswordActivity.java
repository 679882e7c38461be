/*
 * Screen for changing the password: on submit it validates the value from verifyCodeInput with
 * checkPassword, passes the confirm and new values to checkPasswords, and only if both pass calls
 * changePwd. The model reports success through net4AccountfillPwdSuccess, which shows a toast and
 * closes the page; the other delegate callbacks are empty here. Any failed check stops the submit
 * with the validator's errorMessage as a toast.
 */
package com.quabetix.deyi.activity.passworld;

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

public class ChangePasswordActivity extends BaseActivity implements
		View.OnClickListener, AutoPlayCallback, IAccountModelDelegate {
	private NavigationBar navigationBar;
	private Button        submitButton;

	private ClearEditText newPasswordInput;
	private ClearEditText confirmPasswordInput;
	private ClearEditText verifyCodeInput;
	private AccountModel  accountModel;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		submitButton         = (Button) this.findViewById(R.id.submitButton);
		submitButton.setText("确定");
		newPasswordInput     = (ClearEditText) this.findViewById(R.id.newPasswordInput);
		confirmPasswordInput = (ClearEditText) this.findViewById(R.id.confirmPasswordInput);
		verifyCodeInput      = (ClearEditText) this.findViewById(R.id.verifyCodeInput);
		// Only the submit button gets a listener, so onClick sees no other view id here.
		submitButton.setOnClickListener(this);
	}

	/**
	 * 初始化顶部导航条
	 */
	private void initNavigationBar() {
		navigationBar = (NavigationBar) this.findViewById(R.id.navigationBar);
		// Navigation callbacks come back to this activity; onTick closes the page.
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
	 * 修改密码成功
	 */
	@Override
	public void net4AccountfillPwdSuccess() {
		showToast("修改密码成功");
		dismissLoading();
		finish();
	}

	@Override
	public void net4AccountgetCodeSuccess() {
	}

	@Override
	public void net4AccountverifySuccess() {
	}

	@Override
	public void onClick(View v) {
		String newPassword     = newPasswordInput.getText().toString().trim();
		String confirmPassword = confirmPasswordInput.getText().toString().trim();
		String verifyCode      = verifyCodeInput.getText().toString().trim();
		switch (v.getId()) {
		case R.id.submitButton:
			// The verifyCodeInput value is checked with checkPassword, not checkCode, and is sent
			// as the first argument of changePwd.
			if (!FormValidator.checkPassword(verifyCode)) {
				showToast(FormValidator.errorMessage);
				break;
			}
			// Arguments go in as confirm first, then new; the checks run in order, so only the
			// first failure's message is shown.
			if (!FormValidator.checkPasswords(confirmPassword, newPassword)) {
				showToast(FormValidator.errorMessage);
				break;
			}
			// Only the confirm value is sent as the second argument; after checkPasswords passes
			// it is the value used for the request.
			accountModel.changePwd(verifyCode, confirmPassword, this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auth_modify_pwd);

		// The model is created before initViews wires the submit listener that calls it.
		accountModel = new AccountModel();

		initNavigationBar();
		initViews();
	}
}
