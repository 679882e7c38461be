/*
 * Shows the user_bp_height layout with a navigation bar whose back button closes the screen. The
 * click, right-button and activity-result handlers are all empty, so nothing else happens here.
 */
package com.quabetix.deyi.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;

public class UserHeightActivity extends BaseActivity implements OnClickListener, AutoPlayCallback {
	public NavigationBar navigationBar;
	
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
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The navigation bar can be looked up only after setContentView has inflated the layout.
		setContentView(R.layout.user_bp_height);
		
		initNavigationBar();
	}
}
