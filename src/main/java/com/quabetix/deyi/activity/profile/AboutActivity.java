/*
 * Shows the installed app's version and a tappable support phone number, and lets the user start
 * an update check. onCreate sets up the navigation bar and then the version and phone views.
 * onClick handles taps: the update button shows a loading indicator and asks UpLoadModel to check
 * for updates, and the phone text opens the dialer. updateSuccess is the callback from that check;
 * it hides the loading indicator and tells the user when the app is already current.
 */
package com.quabetix.deyi.activity.profile;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.model.UpLoadModel.IUpdateDelegate;
import com.quabetix.deyi.model.UpLoadModel.UpLoadModel;

public class AboutActivity extends BaseActivity implements OnClickListener,	
												AutoPlayCallback, IUpdateDelegate {
	private NavigationBar navigationBar;
	
	private TextView versionText;
	private TextView phoneText;
	private Button checkUpdateButton;
	
	/**
	 * Read once from string resources in initVersionAndPhone and reused for the tel: URI in
	 * onClick.
	 */
	private String phoneNumber;

	private void initVersionAndPhone() {
		
		checkUpdateButton = (Button) findViewById(R.id.check_updata_button);
		checkUpdateButton.setOnClickListener(this);
		
		versionText = (TextView) findViewById(R.id.version_text);
		try {
			// Uses a fixed package name; on NameNotFoundException the trace is printed and the
			// version text keeps its layout value. For example, versionName "1.2" is shown as
			// "V_1.2".
			PackageInfo info = getPackageManager().getPackageInfo("com.quabetix.deyi", 0);
			String version = info.versionName;
			versionText.setText("V_" + version);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		
		phoneText = (TextView) findViewById(R.id.phone_text);
		phoneNumber = getString(R.string.phone_number);
		// Html.fromHtml draws the label in grey and the number in the accent colour, while the
		// plain phoneNumber is kept for dialing.
		String text = "<font color='#555555'>示例电话\t\t</font><font color='#17bbc1'>" + phoneNumber + "</font>";
		phoneText.setText(Html.fromHtml(text));
		phoneText.setOnClickListener(this);
	}
	
	private void initNavigationBar() {
		navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
		navigationBar.setNavigationBarListener(this);
	}

	// Back button of the navigation bar
	@Override
	public void onTick() {
		finish();
	}
	
	@Override
	public void onRightClick() {
		
	}
	
	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.check_updata_button:
			showLoading(null);
			// Passes this activity for both arguments, since it implements IUpdateDelegate; the
			// loading indicator shown above is hidden in updateSuccess.
			UpLoadModel.sharainstance().checkUpdate(this,this);
			break;
		case R.id.phone_text:
			// ACTION_DIAL only fills in the dialer; the user still places the call.
			intent = new Intent(Intent.ACTION_DIAL);
			Uri data = Uri.parse("tel:" + phoneNumber);
			intent.setData(data);
			startActivity(intent);
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		
		// Views are looked up only after setContentView has inflated the layout.
		initNavigationBar();
		initVersionAndPhone();
	}

	@Override
	public void updateSuccess(int code) {
		dismissLoading();
		// Only code 2 shows the "already the latest version" toast; other codes just hide the
		// loading indicator.
		if(code == 2){
			showToast("已经是最新版本");
		}
		
	}
}
