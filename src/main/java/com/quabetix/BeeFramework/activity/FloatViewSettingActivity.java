/*
 * Settings screen for the memory monitor: show and hide buttons for the floating view, and start
 * and close buttons for MemoryService, each wired to its own listener class holding this activity.
 */
package com.quabetix.BeeFramework.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.quabetix.BeeFramework.R;
import com.quabetix.BeeFramework.service.MemoryService;

public class FloatViewSettingActivity extends BaseActivity {

	private Button startButton;
	private Button closeButton;
	private TextView titleView;

	/**
	 * Asks for every running service, with Integer.MAX_VALUE as the limit, and returns true on the
	 * first whose class name equals MemoryService.serviceClassName exactly; returns false when
	 * none matches.
	 */
	final boolean isServiceRunning() {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {

			String className = service.service.getClassName();

			if (MemoryService.serviceClassName.equals(className)) {
				return true;
			}
		}

		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.setting_layout);

		titleView = (TextView) findViewById(R.id.title_name);

		titleView.setText(this.getBaseContext().getResources().getString(R.string.memory_monitor_setting));

		startButton = (Button) findViewById(R.id.start_button);

		closeButton = (Button) findViewById(R.id.close_button);

		showButton = (Button) findViewById(R.id.show_button);
		hideButton = (Button) findViewById(R.id.hide_button);

		showButton.setOnClickListener(new ShowFloatClickListener(this));

		hideButton.setOnClickListener(new HideFloatClickListener(this));

		startButton.setOnClickListener(new StartServiceClickListener(this));

		closeButton.setOnClickListener(new StopServiceClickListener(this));

	}

	Button showButton;
	Button hideButton;

}
