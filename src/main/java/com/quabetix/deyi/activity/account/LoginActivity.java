/*
 * Shows the login form and hands the typed mobile number and password to a LoginModel, which calls
 * back into LoginSucess with this activity as its delegate. On success it posts an EventLogin with
 * isLogin set on the EventBus, opens the main screen and finishes itself, so login does not stay
 * in the back stack. Register and forgot-password taps open their own screens. The forgot-password
 * screen is started for result 1001 and may return a mobile number to prefill. onCreate also
 * starts an update check whose outcome goes to an AppUpdateListener.
 */
package com.quabetix.deyi.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.update.UmengUpdateAgent;
import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.EcmobileMainActivity;
import com.quabetix.deyi.activity.passworld.Forget_VerifyActivity;
import com.quabetix.deyi.util.update.AppUpdateListener;
import com.quabetix.deyi.broadcastEvent.EventLogin;
import com.quabetix.deyi.model.LoginModel.ILoginModelDelegate;
import com.quabetix.deyi.model.LoginModel.LoginModel;
import com.quabetix.deyi.protocol.USER;
import com.quabetix.deyi.widget.ClearEditText;

import de.greenrobot.event.EventBus;

public class LoginActivity extends BaseActivity implements OnClickListener, ILoginModelDelegate{

	public Button registerButton;
	public TextView forgetPasswordText;
	private ClearEditText mobileEdit;
	private ClearEditText passwordEdit;
	private Button loginButton;
	private LoginModel loginModel;
	private AppUpdateListener updateListener;
	
	private void initViews() {
		registerButton = (Button) findViewById(R.id.btn_register);
		forgetPasswordText = (TextView) findViewById(R.id.txt_forget_password);
		mobileEdit = (ClearEditText) findViewById(R.id.edt_mobile);
		passwordEdit = (ClearEditText) findViewById(R.id.edt_password);
		loginButton = (Button) findViewById(R.id.btn_login);
		
		registerButton.setOnClickListener(this);
		forgetPasswordText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
	}
	
	private void initData() {
		
	}
	
	/**
	 * The check runs on any network because wifi-only is off, and the automatic popup is off, so
	 * AppUpdateListener alone decides what the user sees.
	 */
	private void initUmengUpdate(){
		updateListener = new AppUpdateListener(this);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(updateListener);
		UmengUpdateAgent.update(getApplicationContext());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 1001 is the request code used for the forgot-password screen in onClick; a missing
			// "mobile" extra leaves the field as typed.
			case 1001:
				String mobile = data.getStringExtra("mobile");
				if (mobile != null) {
					mobileEdit.setText(mobile);
				}
				break;

			default:
				break;
			}
		}
	}
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btn_register:
			intent = new Intent(this, Register_VerifyActivity.class);
			startActivity(intent);
			break;
		case R.id.txt_forget_password:
			intent = new Intent(this, Forget_VerifyActivity.class);
			startActivityForResult(intent, 1001);
			break;
		case R.id.btn_login:
			String mobile = mobileEdit.getText().toString();
			String password = passwordEdit.getText().toString();
			// This activity is passed as the delegate, so the result arrives in LoginSucess, which
			// also dismisses the progress shown next.
			loginModel.login(mobile,password,this);
			showProgress(null);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.model_login);
		
		initUmengUpdate();
		initData();
		initViews();
		
		loginModel = new LoginModel();
	}

	@Override
	public void LoginSucess(USER user) {
		// The event is posted before leaving so that subscribers see the new login state while
		// this screen is still finishing.
		EventLogin event = new EventLogin();
		event.isLogin = true;
		EventBus.getDefault().post(event);
		dismissProgress();
		Intent intent = new Intent(this, EcmobileMainActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void loginoutSuceess() {
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// System.exit ends the whole process on back, so the return below only runs for other
			// keys.
			System.exit(0);
		}

		return super.onKeyDown(keyCode, event);
	}
}
