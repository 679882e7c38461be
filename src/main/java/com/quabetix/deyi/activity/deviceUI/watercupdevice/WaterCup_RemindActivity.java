/*
 * Screen that switches the cup's drink reminder on or off. onCreate takes the Bluetooth
 * controller's current device as a SmartCupDevice, registers this screen as its listener, and then
 * builds the views. The switch starts from the remindIsOpen extra, and RemindCheckListener sends
 * changes to the cup. onCupUpdate then sets the switch and label from the cup's reply. While the
 * cup is not connected, the switch stays disabled.
 */
package com.quabetix.deyi.activity.deviceUI.watercupdevice;

import android.os.Bundle;
import android.widget.TextView;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.ble.smartcup.CupData;
import com.quabetix.ble.smartcup.SmartCupCallback;
import com.quabetix.ble.smartcup.SmartCupDevice;
import com.quabetix.ble.manager.BluetoothController;
import com.quabetix.deyi.R;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.widget.switchBuuton.SwitchButton;

public class WaterCup_RemindActivity extends BaseActivity implements SmartCupCallback,AutoPlayCallback {

	private NavigationBar navigationBar;
	TextView statusText;
	private SwitchButton remindSwitch;

	BluetoothController bleManager;
	SmartCupDevice deviceController;

	private void initManager() {
		bleManager = BluetoothController.getInstance();
		// The cast expects the controller's current device to be a smart cup; any other device
		// type throws ClassCastException here.
		deviceController = (SmartCupDevice) bleManager.getDevice();
		deviceController.setListener(this);
	}

	private void initViews() {
		navigationBar = (NavigationBar) findViewById(R.id.include_navi);
		navigationBar.setNavigationBarListener(this);

		statusText = (TextView) findViewById(R.id.text_status);
		remindSwitch = (SwitchButton) findViewById(R.id.cup_remind_switch);
		remindSwitch.setOnCheckedChangeListener(new RemindCheckListener(this));

		boolean isOpen = getIntent().getBooleanExtra("remindIsOpen",false);
		remindSwitch.setChecked(isOpen, false);

		if (remindSwitch.isChecked()) {
			statusText.setText("提醒（开）");
		} else {
			statusText.setText("提醒（关）");
		}

		// A disconnected cup leaves the switch disabled, so the user cannot toggle it and send a
		// command.
		if (deviceController.isConnected()) {
			remindSwitch.setEnabled(true);
		} else {
			remindSwitch.setEnabled(false);
			showToast("设备未连接");
		}
	}

	// 水杯回调
	@Override
	public void onCupUpdate(CupData cupData) {
		// The reply ends the loading shown by RemindCheckListener, and the cup's active flag, not
		// the user's tap, decides the final switch state and label.
		dismissLoading();
		if (cupData.active) {
			remindSwitch.setChecked(true, false);
			statusText.setText("提醒（开）");
		} else {
			remindSwitch.setChecked(false, false);
			statusText.setText("提醒（关）");
		}
	}

	@Override
	public void onTick() {
		// The navigation bar has this activity as its listener, and its onTick closes the screen.
		finish();
	}

	@Override
	public void onRightClick() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.watercup_remind_activity);
		// initManager must run before initViews, which reads deviceController.isConnected() and
		// wires the listener that uses it.
		initManager();
		initViews();
	}
}
