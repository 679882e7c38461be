/*
 * Connects to a Chipsea scale through the shared BluetoothController, shows live weight and BMI,
 * and uploads a finished measurement. onCreate sets up the views and registers this activity as
 * the listener of both the controller and the device. It also asks UserModel for the local user,
 * whose height feeds the BMI. Connection callbacks switch between the plain action button and the
 * progress button. Weight callbacks update the labels and the round progress bar, and a completed
 * reading enables that bar so that a tap sends weightData through WeightModel.
 */
package com.quabetix.deyi.activity.deviceUI.DigitalWeightDevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belraria.framework.injection.LogicManagerFactory;
import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.ble.util.ActivityLauncher;
import com.quabetix.ble.manager.BluetoothController;
import com.quabetix.ble.manager.BluetoothListener;
import com.quabetix.ble.error.BluetoothError;
import com.quabetix.ble.device.BaseBleDevice;
import com.quabetix.ble.chipsea.ChipseaCallback;
import com.quabetix.ble.chipsea.ChipseaDevice;
import com.quabetix.ble.chipsea.ChipseaReading;
import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.deviceUI.Weightdevice.Weight_BodyParamActivity;
import com.quabetix.deyi.activity.deviceUI.Weightdevice.Weight_HistoryActivity;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.model.UserModel.IUserModelDelegate;
import com.quabetix.deyi.model.UserModel.UserModel;
import com.quabetix.deyi.model.WeightModel.IWeightModelDelegate;
import com.quabetix.deyi.model.WeightModel.WeightModel;
import com.quabetix.deyi.protocol.USER;
import com.quabetix.deyi.widget.ProgressButton;
import com.quabetix.deyi.widget.RoundProgressBar;

import java.util.ArrayList;

public class Device_DigitalWeightActivity extends BaseActivity implements View.OnClickListener, BluetoothListener, ChipseaCallback, AutoPlayCallback, IUserModelDelegate, IWeightModelDelegate {
	private NavigationBar navigationBar;
	private Button actionButton;
	private ProgressButton connectButton;
	
	private BluetoothController bluetoothManager;
	private ChipseaDevice deviceManager;
	private UserModel userModel;
	private WeightModel weightModel;
	private USER userInfo;
	
	private RoundProgressBar progressBar;
	private TextView weightLabel;
	private TextView weightSubLabel;
	private TextView bmiLabel;
	private float lastWeight;
	
	/**
	 * Set only in onFullMeasure, which is also the only place that enables the round bar whose tap
	 * uploads this reading.
	 */
	private ChipseaReading weightData;
	private boolean measured;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.device_digital_weight_activity);
		this.requestBluetoothEnable();
		this.initNavigationBar();
		this.initViews();
		this.initBluetooth();
		this.initUserModel();
		this.setProgressEnabled(false);
	}

	@Override
	protected void onDestroy() {
		try {
			// Wrapped so that an exception from close still lets super.onDestroy run.
			bluetoothManager.close();
		}catch(Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	private void initNavigationBar() {
		navigationBar = (NavigationBar)findViewById(R.id.deyi_navigationbar);
		navigationBar.setNavigationBarListener(this);
		navigationBar.showRightButton();
	}

	private void initBluetooth() {
		deviceManager = new ChipseaDevice();
		deviceManager.setListener(this);
		// getInstance returns the shared controller; setDevice and setListener point it at this
		// activity's ChipseaDevice and at the connection callbacks below.
		bluetoothManager = BluetoothController.getInstance();
		bluetoothManager.setDevice(deviceManager);
		bluetoothManager.setListener(this);
	}

	private void initViews() {
		actionButton = (Button)findViewById(R.id.digital_weight_connect);
		connectButton = (ProgressButton)findViewById(R.id.btn_digitalweight_measure);
		connectButton.setBtnText("连接中...");
		connectButton.setColorStyle(R.color.blue);
		weightLabel = (TextView)findViewById(R.id.digitalWeightLabel);
		weightSubLabel = (TextView)findViewById(R.id.weightLabel);
		bmiLabel = (TextView)findViewById(R.id.bmiLabel);
		progressBar = (RoundProgressBar)findViewById(R.id.roundProgressBar);
		// Progress is the weight truncated to an int on a 0 to 150 scale, so a 72.8 reading sets
		// progress 72.
		progressBar.setMax(150);
		actionButton.setOnClickListener(this);
		progressBar.setOnClickListener(this);
	}

	private void initUserModel() {
		userModel = LogicManagerFactory.getLogicManager(UserModel.class);
		userModel.getLocalUser(this);
		weightModel = new WeightModel();
	}

	private void startConnection() {
		// Does nothing when already connected; otherwise the progress button stays shown until
		// onConnected or onConnectFailed swaps the action button back.
		if(!deviceManager.isConnected()) {
			actionButton.setVisibility(View.GONE);
			connectButton.setVisibility(View.VISIBLE);
			bluetoothManager.connect(false);
		}
	}
	
	private void setProgressEnabled(boolean enable) {
		if (enable) {
			progressBar.setEnabled(true);
		} else {
			progressBar.setEnabled(false);
		}
	}
	
	public void requestBluetoothEnable() {
		ActivityLauncher.enableBluetooth(this, 1);
	}

	@Override
	public void onDisconnected() {
		// Only the label changes; the action button stays visible, so a tap on it runs
		// startConnection again.
		actionButton.setText("设备睡眠中");
	}

	@Override
	public void onConnectFailed(BluetoothError error) {
		actionButton.setVisibility(View.VISIBLE);
		connectButton.setVisibility(View.GONE);
		actionButton.setText("连接失败");
	}

	@Override
	public void onConnected(BaseBleDevice device) {
		actionButton.setVisibility(View.VISIBLE);
		connectButton.setVisibility(View.GONE);
		actionButton.setText("连接成功");
	}

	@Override
	public void onWeightOnly(ChipseaReading data) {
		// Readings that arrive without window focus are dropped entirely, lastWeight included, so
		// the equality check only compares focused readings.
		if (super.hasWindowFocus()) {
			setProgressEnabled(false);
			weightLabel.setText(String.format("%.1f", data.weight));
			weightSubLabel.setText(String.format("%.1f", data.weight));
			if (data.weight == 0) {
				bmiLabel.setText("- -");
			}
			progressBar.setProgress((int)data.weight);
			// 两次读数相同视为测量完成
			if (lastWeight != 0 && lastWeight == data.weight) {
				onFullMeasure(data);
			}
			// Example: readings of 70.2 and then 70.2 call onFullMeasure on the second one, while
			// a stored 0 never matches because lastWeight must be non-zero.
			lastWeight = data.weight;
		}
	}

	@Override
	public void onFullMeasure(ChipseaReading data) {
		// Reached both as the Chipsea callback and from two equal readings in onWeightOnly, and
		// neither path checks window focus.
		measured = true;
		weightData = data;
		if (userInfo == null) {
			// Until net4userInfo has stored the user, 180 is passed as the height.
			weightData.calculateBmi(180);
		} else {
			weightData.calculateBmi(userInfo.getIntHeight());
		}
		weightLabel.setText(String.format("%.1f", data.weight));
		weightSubLabel.setText(String.format("%.1f", data.weight));
		bmiLabel.setText(String.format("%.1f", data.bmi));
		setProgressEnabled(true);
	}

	@Override
	public void onTick() {
		this.finish();
	}

	@Override
	public void onStatusReady(ChipseaReading data) {
		// Concatenating with an empty string turns the metabolic value into toast text.
		this.showToast("" + data.metabolic);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.digital_weight_connect:
			startConnection();
			break;
		case R.id.roundProgressBar:
			showProgressDialog("正在同步数据中...");
			// The upload result comes back through the IWeightModelDelegate callbacks, since this
			// activity is passed as the delegate.
			weightModel.addDigitalWeightInfo(weightData.toWeightMap(), this);
			break;
		}
	}

	@Override
	public void net4WeightSuccess(ArrayList weightList) {
		Intent intent = new Intent(this, Weight_BodyParamActivity.class);
		// The returned list is passed under the "weight" extra to the body-parameter screen.
		intent.putExtra("weight", weightList);
		this.startActivity(intent);
	}

	@Override
	public void net4userInfo(USER mUser) {
		this.userInfo = mUser;
	}

	@Override
	public void net4userUpadteSuccess(USER mUser) {
	}

	@Override
	public void onRightClick() {
		Intent intent = new Intent(this, Weight_HistoryActivity.class);
		intent.putExtra("isDigital", true);
		this.startActivity(intent);
	}
}
