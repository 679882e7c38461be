/*
 * Runs the first registration step, covering the mobile number and SMS code. The get-code link
 * checks the number, refuses while the countdown is ticking, and otherwise asks RegisterModel for
 * a code. net4getCodeSuccess then starts a 60-second countdown on that link. Next checks the code
 * and calls verify, and net4verifySuccess opens the password screen. The protocol view opens the
 * user agreement page in a WebViewActivity.
 */
package com.quabetix.deyi.activity.account;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.WebViewActivity;
import com.quabetix.deyi.util.validation.FormValidator;
import com.quabetix.deyi.util.ResendCountdown;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.model.RegisterModel.IRegisterModelDelegate;
import com.quabetix.deyi.model.RegisterModel.RegisterModel;
import com.quabetix.deyi.widget.ClearEditText;

public class Register_VerifyActivity extends BaseActivity implements OnClickListener, AutoPlayCallback,
		IRegisterModelDelegate {

	private NavigationBar navigationBar;
	private ResendCountdown countDownTimer;
	private TextView getCodeText;
	private Button nextButton;
	private ClearEditText phoneEdit;
	private ClearEditText codeEdit;
	private View protocolView;
	private RegisterModel registerModel;

	private void initViews() {
		nextButton = (Button) findViewById(R.id.btn_next);
		getCodeText = (TextView) findViewById(R.id.txt_get_verify_code);
		// The underline is added to the existing paint flags so the text keeps its other flags and
		// reads as a link.
		getCodeText.setPaintFlags(getCodeText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		phoneEdit = (ClearEditText) findViewById(R.id.edt_mobile);
		codeEdit = (ClearEditText) findViewById(R.id.edt_verify_code);
		protocolView = findViewById(R.id.protocol_view);
		nextButton.setOnClickListener(this);
		protocolView.setOnClickListener(this);
		getCodeText.setOnClickListener(this);
		// 60000 ms in 1000 ms steps drives getCodeText. The countdown starts only in
		// net4getCodeSuccess, so a failed request leaves the link usable.
		countDownTimer = new ResendCountdown(60000L, 1000L, getCodeText);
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
		// Both inputs are trimmed so stray spaces don't fail validation or reach the server.
		String code = this.codeEdit.getText().toString().trim();
		String mobile = this.phoneEdit.getText().toString().trim();
		switch (v.getId()) {
		case R.id.btn_next:
			if (FormValidator.checkCode(code)) {
				// Only the code is validated here; the mobile number goes to verify as typed,
				// trimmed.
				registerModel.verify(mobile, code, this);
			} else {
				showToast(FormValidator.errorMessage);
			}
			break;
		case R.id.txt_get_verify_code:
			if (FormValidator.checkMobile(mobile)) {
				// While ticking, the request is blocked with a toast saying a code cannot be
				// fetched again within 60 seconds.
				if (countDownTimer.ticking) {
					showToast("60秒内不能重复获取");
				} else {
					registerModel.getcode(mobile, this);
					showProgress(null);
				}
			} else {
				showToast(FormValidator.errorMessage);
			}
			break;
		case R.id.protocol_view:
			Intent protocolIntent = new Intent(this, WebViewActivity.class);
			protocolIntent.putExtra("webtitle", "用户协议");
			// the setting "shop.web.url" points the page at this machine
			protocolIntent.putExtra("weburl", System.getProperty("shop.web.url", "http://www.shop.example/") + "protocol.html");
			startActivity(protocolIntent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.model_register_verify);

		registerModel = new RegisterModel();
		initNavigationBar();
		initViews();
	}

	@Override
	public void net4fillPwdSuccess() {

	}

	@Override
	public void net4getCodeSuccess() {
		showToast("获取验证码成功");
		countDownTimer.start();
	}

	@Override
	public void net4verifySuccess() {
		showToast("验证成功");
		// This screen is not finished, so back from the password screen returns here.
		startActivity(new Intent(this, Register_PasswordActivity.class));
	}

}
