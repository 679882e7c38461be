/*
 * First step of password recovery: it sends a verification code to the entered mobile, verifies
 * the mobile and code together, and then opens Forget_PasswordActivity for a result under request
 * code 1006. When that screen returns RESULT_OK, this one returns the mobile as the "mobile" extra
 * with RESULT_OK and finishes, so both screens close. A 60-second ResendCountdown on the get-code
 * button blocks repeated code requests. The AccountModel is created in onCreate before initViews
 * wires the clicks that use it.
 */
package com.quabetix.deyi.activity.passworld;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.model.accountModel.AccountModel;
import com.quabetix.deyi.model.accountModel.IAccountModelDelegate;
import com.quabetix.deyi.util.ResendCountdown;
import com.quabetix.deyi.util.validation.FormValidator;
import com.quabetix.deyi.widget.ClearEditText;

// 验证码界面
public class Forget_VerifyActivity extends BaseActivity implements
		View.OnClickListener, AutoPlayCallback, IAccountModelDelegate {
	private NavigationBar navigationBar;
	private Button        submitButton;
	private TextView      getCodeButton;
	private ClearEditText mobileInput;
	private ClearEditText codeInput;
	
	// 统计获取验证码的时间
	private ResendCountdown countDownTimer;
	private AccountModel    accountModel;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		submitButton  = (Button) this.findViewById(R.id.submitButton);
		getCodeButton = (TextView) this.findViewById(R.id.getCodeButton);
		mobileInput   = (ClearEditText) this.findViewById(R.id.mobileInput);
		codeInput     = (ClearEditText) this.findViewById(R.id.codeInput);

		submitButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);

		// 60 000 ms in total with a 1 000 ms interval gives 60 one-second ticks; ticking is read
		// in onClick to refuse a resend.
		countDownTimer = new ResendCountdown(60 * 1000, 1000, getCodeButton);
	}

	/**
	 * 初始化顶部导航条
	 */
	private void initNavigationBar() {
		navigationBar = (NavigationBar) this.findViewById(R.id.navigationBar);
		navigationBar.setNavigationBarListener(this);
	}

	@Override
	public void onTick() {
		dismissLoading();
		finish();
	}

	@Override
	public void onRightClick() {
	}

	@Override
	public void net4AccountfillPwdSuccess() {
	}

	/**
	 * 获取验证码成功后实现的监听器的方法
	 */
	@Override
	public void net4AccountgetCodeSuccess() {
		showToast("获取验证码成功");
		// The countdown starts only in this success callback, not when the button is pressed.
		countDownTimer.start();
	}

	/**
	 * 验证成功
	 */
	@Override
	public void net4AccountverifySuccess() {
		showToast("验证成功");
		Intent intent = new Intent(this, Forget_PasswordActivity.class);
		// This activity stays open beneath the password screen; 1006 is the request code matched
		// in onActivityResult.
		startActivityForResult(intent, 1006);
	}

	/**
	 * 设置密码跳转后成功时的方法
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result, such as leaving the password screen without saving, keeps this screen
		// open so the user can try again.
		if (Activity.RESULT_OK == resultCode) {
			if (requestCode == 1006) {
				Intent intent = new Intent();
				// The mobile is taken as raw input text, untrimmed, at the moment the result
				// arrives.
				intent.putExtra("mobile", mobileInput.getText().toString());
				this.setResult(Activity.RESULT_OK, intent);
				this.finish();
			}
		}
	}

	/**
	 * 验证和获取验证码的监听器
	 */
	@Override
	public void onClick(View view) {
		String code   = codeInput.getText().toString().trim();
		String mobile = mobileInput.getText().toString().trim();
		switch (view.getId()) {
		case R.id.getCodeButton:
			if (!FormValidator.checkMobile(mobile)) {
				showToast(FormValidator.errorMessage);
				break;
			}
			if (countDownTimer.ticking) {
				showToast("60秒内不能重复获取");
				break;
			}
			accountModel.getVerifyCode(mobile, this);
			// This screen shows a loading indicator with no message right after issuing the code
			// request.
			showLoading(null);
			break;
		case R.id.submitButton:
			// Submit checks only the code format; the mobile is sent trimmed but without
			// checkMobile.
			if (FormValidator.checkCode(code)) {
				accountModel.verify(mobile, code, this);
			} else 
				showToast(FormValidator.errorMessage);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auth_verify);

		accountModel = new AccountModel();
		initNavigationBar();
		initViews();
	}
}
