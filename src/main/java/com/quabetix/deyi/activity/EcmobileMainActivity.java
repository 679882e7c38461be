package com.quabetix.deyi.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.fragment.TabsFragment;

/**
 * 主界面: hosts TabsFragment (the five tabs put their fragments in its id_content). Back twice
 * within two seconds leaves the app.
 */
public class EcmobileMainActivity extends BaseActivity {

	boolean isExit;
	private EcmobileHandler exitHandler = new EcmobileHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new TabsFragment(), "tabs").commit();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!isExit) {
				isExit = true;
				showToast(getString(R.string.again_exit));
				// EcmobileHandler clears isExit after two seconds
				exitHandler.sendEmptyMessageDelayed(0, 2000);
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
