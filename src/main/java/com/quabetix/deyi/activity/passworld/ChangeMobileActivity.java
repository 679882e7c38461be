/*
 * Screen for changing the account's mobile number: it sends a verification code to the entered
 * number, then verifies number and code together, and on success returns the number to its caller
 * as the "mobile" extra with RESULT_OK. onCreate builds the AccountModel before wiring the views,
 * and the model reports back through the IAccountModelDelegate callbacks this activity implements.
 * A 60-second ResendCountdown bound to the send-code button blocks repeated code requests.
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

public class ChangeMobileActivity extends BaseActivity implements
		View.OnClickListener, AutoPlayCallback, IAccountModelDelegate {
	private NavigationBar navigationBar;
	private Button        submitButton;
	private TextView      sendCodeButton;
	private ClearEditText mobileInput;
	private ClearEditText codeInput;
	private View          hiddenLayout;

	private ResendCountdown countDownTimer;

	private AccountModel accountModel;

	/*
	 * 初始化控件
	 */
	private void initViews() {
		hiddenLayout = this.findViewById(R.id.hiddenLayout);
		// The auth_verify layout is also used by Forget_VerifyActivity; this screen hides the
		// hiddenLayout section of it.
		hiddenLayout.setVisibility(View.GONE);

		submitButton = (Button) this.findViewById(R.id.submitButton);
		submitButton.setText("确定");

		sendCodeButton = (TextView) this.findViewById(R.id.getCodeButton);
		mobileInput    = (ClearEditText) this.findViewById(R.id.mobileInput);
		codeInput      = (ClearEditText) this.findViewById(R.id.codeInput);

		submitButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);

		// 60 000 ms in total with a 1 000 ms interval gives 60 one-second ticks; its ticking flag
		// is read in onClick to refuse a resend.
		countDownTimer = new ResendCountdown(60 * 1000, 1000, sendCodeButton);
	}

	/*
	 * 初始化顶部导航条
	 */
	private void initNavigationBar() {
		navigationBar = (NavigationBar) this.findViewById(R.id.navigationBar);
		navigationBar.setNaviTitle("修改手机号");
		// The activity receives the bar's callbacks itself, so onTick below is what closes the
		// page.
		navigationBar.setNavigationBarListener(this);
	}

	/**
	 * 导航条回调：关闭页面
	 */
	@Override
	public void onTick() {
		// Any loading indicator is dismissed before the page finishes.
		dismissLoading();
		finish();
	}

	@Override
	public void onRightClick() {
	}

	/**
	 * 填写新密码时，实现网络请求接口的方法。该内容不在页面中显示
	 */
	@Override
	public void net4AccountfillPwdSuccess() {
	}

	/**
	 * 获取手机验证码后调用
	 */
	@Override
	public void net4AccountgetCodeSuccess() {
		showToast("获取验证码成功");
		// The countdown starts here rather than at click time, so the resend block begins only
		// once the model reports the code as sent.
		countDownTimer.start();
	}

	/**
	 * 验证成功后，返回新手机号并关闭页面
	 */
	@Override
	public void net4AccountverifySuccess() {
		showToast("修改手机号成功");
		Intent intent = new Intent();
		// The returned number is the raw input text, not the trimmed value that was sent to
		// verify.
		intent.putExtra("mobile", mobileInput.getText().toString());
		this.setResult(Activity.RESULT_OK, intent);
		dismissLoading();
		finish();
	}

	/**
	 * 发送验证码、确定按钮
	 */
	@Override
	public void onClick(View view) {
		// Both fields are read and trimmed on every click, though each branch uses only the values
		// it needs.
		String code   = codeInput.getText().toString().trim();
		String mobile = mobileInput.getText().toString().trim();
		switch (view.getId()) {
		case R.id.getCodeButton:
			if (!FormValidator.checkMobile(mobile)) {
				showToast(FormValidator.errorMessage);
				break;
			}
			// ticking stays true while the countdown runs, so a second send within the 60 seconds
			// is refused with a toast.
			if (countDownTimer.ticking) {
				showToast("60秒内不能重复获取");
				break;
			}
			accountModel.getVerifyCode(mobile, this);
			break;
		case R.id.submitButton:
			// Submit validates only the code; the mobile is sent trimmed but without checkMobile.
			if (FormValidator.checkCode(code))
				accountModel.verify(mobile, code, this);
			else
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

		// The model must exist before initViews registers the click listeners, since onClick calls
		// it directly.
		accountModel = new AccountModel();
		initNavigationBar();
		initViews();
	}
}
