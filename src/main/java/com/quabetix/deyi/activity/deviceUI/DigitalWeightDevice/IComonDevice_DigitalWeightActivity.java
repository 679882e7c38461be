/*
 * Reads weight and a second value straight from BLE scan records and shows them on the same layout
 * as the connected scale screen. LeScanCallbackAdapter hands each record to parseData. parseData
 * locates an 8-byte packet, checks it, builds a ChipseaReading and posts it with a status code.
 * handleMessage routes code 1 to onWeightChanged and code 2 to onWeightStable. A stable reading
 * gets a BMI and enables the round progress bar, whose tap uploads weightData through WeightModel
 * and opens the body-parameter screen on success.
 */
package com.quabetix.deyi.activity.deviceUI.DigitalWeightDevice;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belraria.framework.injection.LogicManagerFactory;
import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.ble.util.ActivityLauncher;
import com.quabetix.ble.util.BytesUtil;
import com.quabetix.ble.manager.BluetoothController;
import com.quabetix.scale.icomweight.protocol.AicareProtocol;
import com.quabetix.scale.icomweight.protocol.ByteConverter;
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

/**
 * Variant that reads the scale from BLE scan records instead of a connection. Scanning runs
 * between onResume and onPause, each record is parsed into a new reading, and state changes reach the
 * UI through the handler.
 */
public class IComonDevice_DigitalWeightActivity extends BaseActivity implements View.OnClickListener, AutoPlayCallback, IUserModelDelegate, IWeightModelDelegate{
	private NavigationBar navigationBar;
	
	private BluetoothController bleManager;
	private UserModel userModel;
	private WeightModel weightModel;
	private USER userInfo;
	
	private RoundProgressBar progressBar;
	private TextView kgLabel,weightLabel;
	private TextView bmiLabel;
	private Button connectButton;
	private ProgressButton progressButton;
	/**
	 * The previous focused weight, compared in onWeightChanged to detect two equal readings in a
	 * row.
	 */
	private float lastWeight;
	/**
	 * Created up front so that it is never null. onWeightStable replaces it with the stable
	 * reading, and parseData builds a new reading for every valid packet.
	 */
	private ChipseaReading weightData = new ChipseaReading();
	private TextView tempTitleLabel,tempValueLabel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.device_digital_weight_activity);
		this.requestBluetoothEnable();
		this.initNavigationBar();
		this.initViews();
		// Runs after initViews because it uses the views found there; it also hides both
		// connection buttons.
		this.initTempViews();
		this.initBluetooth();
		this.initUserModel();
		this.setProgressEnabled(false);
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (bleManager.getAdapter() != null) {
		    // startLeScan needs the adapter, so when getAdapter returns null no scan runs and no
		    // readings arrive.
		    bleManager.getAdapter().startLeScan(scanCallback);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		BluetoothAdapter bluetoothAdapter = BluetoothController.getInstance().getAdapter();
		if (bluetoothAdapter != null) {
			// Stopping passes the same scanCallback instance that onResume started, since the
			// adapter identifies a scan by its callback.
			bluetoothAdapter.stopLeScan(scanCallback);
		}
	}
	@Override
	protected void onDestroy() {
		try {
			// Wrapped so that an exception from close still lets super.onDestroy run.
			bleManager.close();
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
		bleManager = BluetoothController.getInstance();
	}

	private void initViews() {
		tempTitleLabel = (TextView)findViewById(R.id.tempLabel);
		tempValueLabel = (TextView)findViewById(R.id.odsLabel);
		progressButton = (ProgressButton)findViewById(R.id.btn_digitalweight_measure);
		connectButton = (Button)findViewById(R.id.digital_weight_connect);
		weightLabel = (TextView)findViewById(R.id.digitalWeightLabel);
		kgLabel = (TextView)findViewById(R.id.weightLabel);
		bmiLabel = (TextView)findViewById(R.id.bmiLabel);
		progressBar = (RoundProgressBar)findViewById(R.id.roundProgressBar);
		connectButton.setOnClickListener(this);
		progressBar.setOnClickListener(this);
	}
	private void initTempViews(){
		tempValueLabel.setText("体温");
		tempTitleLabel.setText(2131099831);
		connectButton.setVisibility(View.GONE);
		progressButton.setVisibility(View.GONE);
		progressBar.setMax(150);
	}

	private void initUserModel() {
		userModel = LogicManagerFactory.getLogicManager(UserModel.class);
		userModel.getLocalUser(this);
		weightModel = new WeightModel();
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
	/**
	 * Created during field initialisation with this activity, so scan records reach parseData from
	 * the first onResume.
	 */
	public BluetoothAdapter.LeScanCallback scanCallback = new LeScanCallbackAdapter(this);
	public void onWeightChanged(ChipseaReading data) {
		if (super.hasWindowFocus()) {
			setProgressEnabled(false);
			// The reading's impedance field holds the value that parseData took from bytes 4 and 5
			// via getTemp; it is shown here and in kgLabel.
			progressButton.setBtnText("体温:" + data.impedance);
			weightLabel.setText(String.format("%.1f", data.weight));
			kgLabel.setText(String.format("%.1f", data.impedance));
			if (data.weight == 0) {
				bmiLabel.setText("- -");
			}
			progressBar.setProgress((int)data.weight);
			// 两次读数相同视为稳定
			if (lastWeight != 0 && lastWeight == data.weight) {
				onWeightStable(data);
			}
			// Example: two status-1 packets of 65.4 in a row call onWeightStable on the second,
			// while a stored 0 never counts as a match.
			lastWeight = data.weight;
		}
	}
	public void onWeightStable(ChipseaReading data) {
		// Reached from a status-2 packet or from two equal readings; unlike onWeightChanged it
		// runs without a window-focus check.
		weightData = data;
		if (userInfo == null) {
			// 180 is the height argument until net4userInfo has stored the user.
			weightData.calculateBmi(180);
		} else {
			weightData.calculateBmi(userInfo.getIntHeight());
		}
		weightLabel.setText(String.format("%.1f", data.weight));
		kgLabel.setText(String.format("%.1f", data.impedance));
		bmiLabel.setText(String.format("%.1f", data.bmi));
		setProgressEnabled(true);
	}

	@Override
	public void onTick() {
		this.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.roundProgressBar:
			showProgressDialog("正在同步数据中...");
			// weightData is never null here because it is created with the field, and the bar is
			// enabled only in onWeightStable.
			weightModel.addDigitalWeightInfo(weightData.toWeightMap(), this);
			break;
		}
	}
	
	void parseData(byte[] data) {
		// findPacketIndex gives the packet start within the record, or -1, in which case nothing
		// is copied into packetBuffer.
		int position = ByteConverter.findPacketIndex(data);
		Log.i("icomondevice", "index = " + position);
		Log.i("icomondevice", "originData==>"+BytesUtil.toHexString(data));
		byte[] packetBuffer = new byte[8];		//解析数据包
		if(position != -1) {
			// Needs 8 bytes after position; a shorter tail makes arraycopy throw, which
			// LeScanCallbackAdapter catches and prints.
			System.arraycopy(data, position, packetBuffer, 0, packetBuffer.length);
		}
		if(AicareProtocol.verifyChecksum(packetBuffer)){
			// The weight comes from bytes 2 and 3 of the packet and is narrowed from double to
			// float when stored.
			double weight = ByteConverter.parseValue(2,3,packetBuffer) ;
			ChipseaReading reading = new ChipseaReading();
			reading.weight = (float) weight;
			reading.impedance = AicareProtocol.getTemp(4,5,packetBuffer);
			// 第7字节为称重状态：变化中 / 已稳定
			switch (packetBuffer[6]) {
			// A status byte of -50 posts code 1 and -54 posts code 2; the literals are negative
			// because Java bytes are signed.
			case -50:
				sendStateMessage(1, reading);
				Log.i("icomondevice", "wei_change-------------------------");
				
				break;
			case -54:
				sendStateMessage(2, reading);
				Log.i("icomondevice", "wei_stady-------------------------");
				break;
			// Any other status byte posts no message.
			default:
				break;
			}
		}
	}
	private void sendStateMessage(int status, ChipseaReading reading) {
		Message message = new Message();
		// arg1 carries the status code and obj the reading, the two fields that handleMessage
		// reads back.
		message.arg1 = status;
		message.obj = reading;
		this.handler.sendMessage(message);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Codes other than 1 and 2 reach neither handler, and every message is still passed on to
		// super.handleMessage.
		if (msg.arg1 == 1) {
			onWeightChanged((ChipseaReading) msg.obj);
		}else if(msg.arg1 == 2){
			onWeightStable((ChipseaReading) msg.obj);
		}
		return super.handleMessage(msg);
	}
	@Override
	public void onRightClick() {
		Intent intent = new Intent(this, Weight_HistoryActivity.class);
		intent.putExtra("isDigital", true);
		this.startActivity(intent);
	}
	@Override
	public void net4WeightSuccess(ArrayList weightList) {
		// The returned list is passed under the "weight" extra to the body-parameter screen.
		Intent intent = new Intent(this, Weight_BodyParamActivity.class);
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
}
