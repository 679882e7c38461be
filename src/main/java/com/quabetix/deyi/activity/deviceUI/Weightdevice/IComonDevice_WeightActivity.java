/*
 * Drives a Bluetooth body scale screen with two modes. In normal mode, onWeightOnly writes live
 * readings into the weight gauge and onFullMeasure shows weight, body fat and BMI.
 * finishMeasurement then decides whose reading it is: a reading close to the cached user weight
 * uploads at once, and otherwise the confirm view or the secondary-user list picks the uid before
 * uploadWeight runs. In baby mode two successive full readings are kept in samples, and their
 * difference becomes the uploaded weight. net4WeightSuccess closes each cycle by updating the
 * gauges and resetting the mode view, while measuring, connected, babyMode, reading and user are
 * shared by all these callbacks.
 */
package com.quabetix.deyi.activity.deviceUI.Weightdevice;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belraria.framework.injection.LogicManagerFactory;
import com.belraria.framework.ui.view.image.CircleImageView;
import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.ble.util.ActivityLauncher;
import com.quabetix.ble.manager.BluetoothController;
import com.quabetix.ble.manager.BluetoothListener;
import com.quabetix.ble.error.BluetoothError;
import com.quabetix.ble.device.BaseBleDevice;
import com.quabetix.ble.chipsea.ChipseaCallback;
import com.quabetix.ble.chipsea.ChipseaReading;
import com.quabetix.device.connect.session.IcomWeightDevice;
import com.quabetix.deyi.R;
import com.quabetix.deyi.controller.ListSelectListener;
import com.quabetix.deyi.controller.MeasureConfirmListener;
import com.quabetix.deyi.controller.MeasureConfirmView;
import com.quabetix.deyi.controller.SelectableListView;
import com.quabetix.deyi.adapter.UserAdapter;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.component.Weight_Progress;
import com.quabetix.deyi.model.UserModel.IUserModelDelegate;
import com.quabetix.deyi.model.UserModel.UserModel;
import com.quabetix.deyi.model.WeightModel.IWeightModelDelegate;
import com.quabetix.deyi.model.WeightModel.WeightModel;
import com.quabetix.deyi.model.ZUserModel.IZUserModelDelegate;
import com.quabetix.deyi.model.ZUserModel.ZUserModel;
import com.quabetix.deyi.protocol.BODY_PARAM;
import com.quabetix.deyi.protocol.USER;
import com.quabetix.deyi.util.UserPrefs;
import com.quabetix.deyi.widget.ProgressButton;

import java.util.ArrayList;

/**
 * Implements the Bluetooth, scale, dialog, navigation and model callbacks itself, so every
 * callback below runs on this one instance and shares its fields.
 */
public class IComonDevice_WeightActivity extends BaseActivity implements
		View.OnClickListener, BluetoothListener, ChipseaCallback,
		MeasureConfirmListener, ListSelectListener,
		AutoPlayCallback, IUserModelDelegate, IWeightModelDelegate,
		IZUserModelDelegate{
	//	秤跟三个进度条设置
	private IcomWeightDevice weightDevice;
	/**
	 * Shared controller obtained in initDataModels; it holds weightDevice, reports connection
	 * events to this activity and is released in onDestroy.
	 */
	private BluetoothController bluetoothController;
	/**
	 * The big weight gauge plus the small BMI and body fat gauges; they are disabled at the start
	 * of a weighing and enabled again only by a normal-mode full reading.
	 */
	private Weight_Progress weightProgress, bmiProgress, bodyFatProgress;
	//NavigationBar
	private NavigationBar navigationBar;
	//连接设备按钮
	private Button connectButton;
	//连接中。。。
	private ProgressButton connectProgress;
	//是否开始称重
	private boolean measuring;
	//称重读取数据
	private ChipseaReading reading;
	//用户model
	private UserModel userModel;
	//用户信息
	private USER user;
	//用户体重model
	private WeightModel weightModel;
	//副用户model
	ZUserModel zUserModel;
	//设备是否连接
	private boolean connected;
	
	private View normalContainer, babyContainer;
	private TextView stepTitle, stepDesc;
	private ImageView blinkTag, stepImage;
	private Button babyCheckButton;
	private TextView modeChangeText, babyWeightText;
	private View tipsView;
	
	private DrawerLayout drawerLayout;
	private CircleImageView avatarView;
	private View pairContainer, historyContainer;
	private ImageButton addUserButton;
	private ListView userListView;
	private UserAdapter userAdapter;
	
	//是否抱婴模式
	private boolean babyMode;
	/**
	 * Infinite fade on stepImage built in initBlinkAnimation; it must exist before
	 * setPregnancyMode runs, because both branches of that method start or end it.
	 */
	private ObjectAnimator blinkAnimator;
	
	// 抱婴模式下最近两次的体重读数
	private Float[] samples = { 0.0f, 0.0f };
	
	/**
	 * Asks whether a reading that is more than 1 kg off belongs to the current user; onAccept,
	 * onReject and onCancel receive the answer.
	 */
	private MeasureConfirmView measureConfirmView;
	/**
	 * List of the current user and the secondary users, shown after onReject; onItemSelected
	 * uploads the reading under the chosen uid.
	 */
	private SelectableListView userSelectView;


	/**
	 * Advances the baby flow from the two latest full readings. first is 0 only after a single
	 * reading, because showStep(1) zeroed the pair, so step 2 then asks for the combined weighing.
	 * Example: 60.0 then 68.5 gives samples {60.0, 68.5}, step 3, and a baby weight of 8.5 kg
	 * written into reading before finishMeasurement.
	 */
	private void updateStageFromSamples(float first, float last) {
		if(first == 0.0F)
			this.showStep(2);
		else {
			// Both readings must be positive; if last is 0, the step shown does not change.
			if(last > 0.0F && first > 0.0F) {
				this.showStep(3);
				
				// 宝宝体重为两次读数之差
				this.reading.weight = Math.abs(this.samples[this.samples.length - 1].floatValue() - this.samples[0].floatValue());
				
				this.finishMeasurement();
			}
		}

	}
	
	/**
	 * Copies the server's result descriptions onto the gauges by body_type: 1 goes to BMI, 2 to
	 * body fat and 8 to weight. Other types are skipped, and a gauge with no matching entry keeps
	 * its earlier text.
	 */
	private void showBodyParams(ArrayList weight) {
		for(int i = 0; i < weight.size(); ++i) {
			BODY_PARAM param = (BODY_PARAM)weight.get(i);
			switch(param.body_type){
			case 1:
				this.bmiProgress.setResult(param.result_desc);
				break;
			case 2:
				this.bodyFatProgress.setResult(param.result_desc);
				break;
			case 8:
				this.weightProgress.setResult(param.result_desc);
				break;
			}
		}
	}

	/**
	 * onCreate starts the gauges disabled, and only the normal-mode branch of onFullMeasure turns
	 * them back on.
	 */
	private void setSensorsEnabled(boolean enabled) {
		if(enabled) {
			this.bmiProgress.setEnabled(true);
			this.bodyFatProgress.setEnabled(true);
			this.weightProgress.setEnabled(true);
		} else {
			this.bmiProgress.setEnabled(false);
			this.bodyFatProgress.setEnabled(false);
			this.weightProgress.setEnabled(false);
		}
	}

	/**
	 * Switches the visible container, the labels and the blink for the mode; the mode-switch text
	 * names the other mode, while the title names the current one. Entering baby mode restarts at
	 * step 1, which zeroes samples, and tips show only in normal mode. The right-hand drawer is
	 * closed at the end (5 is Gravity.RIGHT).
	 */
	private void setPregnancyMode(boolean enabled) {
		boolean showTips = true;
		if(enabled) {
			this.normalContainer.setVisibility(View.GONE);
			this.babyContainer.setVisibility(View.VISIBLE);
			
			this.modeChangeText.setText("常规模式");
			this.navigationBar.setNaviTitle("抱婴模式");
			this.startBlink();
			this.showStep(1);
		} else {
			this.normalContainer.setVisibility(View.VISIBLE);
			this.babyContainer.setVisibility(View.GONE);
			
			this.modeChangeText.setText("抱婴模式");
			this.navigationBar.setNaviTitle("常规模式");
			this.stopBlink();
		}
		
		if(enabled) {
			showTips = false;
		}
		
		this.setTipsVisible(showTips);
		this.drawerLayout.closeDrawer(5);
	}
	
	
	

	
	private void setTipsVisible(boolean visible) {
		if (visible) {
			tipsView.setVisibility(View.VISIBLE);
		} else {
			tipsView.setVisibility(View.GONE);
		}
	}

	/**
	 * The reading is tagged with the uid before upload, and net4WeightSuccess compares that uid.
	 * reading must already be set by onFullMeasure. Baby mode sends toBasicMap instead of toMap.
	 */
	private void uploadWeight(int uid) {
		this.reading.uid = uid;
		this.showLoading("正在同步数据中...");
		if(this.babyMode) {
			weightModel.addWeightInfo(this.reading.toBasicMap(), this);
		} else {
			weightModel.addWeightInfo(this.reading.toMap(), this);
		}
	}

	/**
	 * Builds the confirm dialog and the user-select dialog with this activity as listener; this
	 * runs last in onCreate.
	 */
	private void initPresenters() {
		measureConfirmView = new MeasureConfirmView(this);
		measureConfirmView.setListener(this);
		
		userSelectView = new SelectableListView(this);
		userSelectView.setListener(this);
	}

	/**
	 * Wires the side drawer. Lock mode 1 (LOCK_MODE_LOCKED_CLOSED) stops it from being swiped
	 * open, so onRightClick is the way to open it.
	 */
	private void initViews() {
		drawerLayout = (DrawerLayout)findViewById(R.id.drawer_container);
		drawerLayout.setDrawerLockMode(1);
		
		avatarView = (CircleImageView)findViewById(R.id.headerView);
		avatarView.setScaleType(ImageView.ScaleType.FIT_XY);
		
		pairContainer = findViewById(R.id.pair_container);
		historyContainer = findViewById(R.id.weightHis_container);
		
		addUserButton = (ImageButton)findViewById(R.id.add_pair_btn);
		userListView = (ListView)findViewById(R.id.pair_list);

		userListView.setOnItemClickListener(new IComonDeviceWeightItemClickListener(this));
		avatarView.setOnClickListener(this);
		pairContainer.setOnClickListener(this);
		historyContainer.setOnClickListener(this);
		addUserButton.setOnClickListener(this);
	}

	/**
	 * Reuses the adapter once it is attached, so later list changes need only a refresh. Otherwise
	 * it binds a new UserAdapter directly over zUserModel.zUserList, the same list that
	 * onActivityResult later edits.
	 */
	private void refreshZUserList() {
		if(this.userAdapter != null && this.userListView.getAdapter() != null) {
			this.userAdapter.notifyDataSetChanged();
		} else {
			this.userAdapter = new UserAdapter(this, zUserModel.zUserList);
			this.userListView.setAdapter(this.userAdapter);
		}

	}

	/**
	 * Requests the local user and the secondary-user list; the results arrive in net4userInfo and
	 * net4getZUserListSuccess, which set user and build the drawer list.
	 */
	private void loadModels() {
		userModel = LogicManagerFactory.getLogicManager(UserModel.class);
		userModel.getLocalUser(this);
		
		weightModel = new WeightModel();
		
		zUserModel = new ZUserModel();
		zUserModel.getZUserList(this);
	}

	/**
	 * Looks up the mode containers, the step views and the gauges, labels them, and starts the
	 * weight gauge rotation that onDestroy stops.
	 */
	private void initWeightViews() {
		normalContainer = findViewById(R.id.normal_container);
		babyContainer = findViewById(R.id.baby_container);
		
		stepTitle = (TextView)findViewById(R.id.step_title);
		stepDesc = (TextView)findViewById(R.id.step_desc);
		stepImage = (ImageView)findViewById(R.id.step_img);
		blinkTag = (ImageView)findViewById(R.id.blinkTag);
		babyCheckButton = (Button)findViewById(R.id.baby_checkbody_btn);
		modeChangeText = (TextView)findViewById(R.id.modeChange_btn);
		babyWeightText = (TextView)findViewById(R.id.baby_weightResult_text);
		
		tipsView = findViewById(R.id.tipsView);
		weightProgress = (Weight_Progress)findViewById(R.id.normal_weight_progress);
		bodyFatProgress = (Weight_Progress)findViewById(R.id.normal_zhifang_progress);
		bmiProgress = (Weight_Progress)findViewById(R.id.normal_bmi_progress);
		
		connectButton = (Button)findViewById(R.id.device_connect_btn);
		connectProgress = (ProgressButton)findViewById(R.id.device_connect_progress);
		connectProgress.setBtnText("连接中...");
		connectProgress.setColorStyle(R.color.green);
		
		bodyFatProgress.setSmallStyle("体脂率");
		bmiProgress.setSmallStyle("BMI");
		
		weightProgress.setBigStyle("体重");
		weightProgress.startRotation();
		
		weightProgress.setOnClickListener(this);
		bmiProgress.setOnClickListener(this);
		bodyFatProgress.setOnClickListener(this);
		connectButton.setOnClickListener(this);
	}

	/**
	 * Creates the scale session with this activity as its reading callback and hands it to the
	 * shared controller, whose connection events also come back here.
	 */
	private void initDataModels() {
		weightDevice = new IcomWeightDevice();
		weightDevice.setCallback(this);
		
		bluetoothController = BluetoothController.getInstance();
		bluetoothController.setDevice(weightDevice);
		bluetoothController.setListener(this);
	}

	/**
	 * Ignored while connected; otherwise the button is replaced by the progress view until
	 * onConnected or onConnectFailed swaps them back.
	 */
	private void onConnectButtonClicked() {
		if(!this.connected) {
			this.connectButton.setVisibility(View.GONE);
			this.connectProgress.setVisibility(View.VISIBLE);
			bluetoothController.connect(false);
		}
	}

	private void initNavigationBar() {
		navigationBar = (NavigationBar)findViewById(R.id.navigationbar);
		navigationBar.setNavigationBarListener(this);
		navigationBar.showRightButton();
	}

	/**
	 * With two slots this zeroes the whole array, so the next baby reading counts as the first.
	 */
	private void resetSamples() {
		samples[0] = 0.0f;
		samples[samples.length - 1] = 0.0f;
	}

	/**
	 * Reapplies the current mode, which in baby mode restarts at step 1, then clears samples.
	 */
	private void resetMeasurement() {
		setPregnancyMode(babyMode);
		resetSamples();
	}

	/**
	 * Flips babyMode and redraws; the pair_container branch of onClick decides whether the switch
	 * is allowed.
	 */
	private void toggleMode() {
		if(babyMode) {
			babyMode = false;
		} else {
			babyMode = true;
		}
		setPregnancyMode(babyMode);
	}

	/**
	 * Dashes fill the gauges during a weighing; the weight gauge's result is blanked, but its
	 * value is not, because onWeightOnly keeps writing live numbers into it.
	 */
	private void showPlaceholderValues() {
		bmiProgress.setResult("----");
		bmiProgress.setValue("----");
		bodyFatProgress.setResult("----");
		bodyFatProgress.setValue("----");
		weightProgress.setResult("----");
	}
	
	// 与当前用户体重相差超过1kg时让用户确认是谁在称
	private void finishMeasurement() {
		// Example: a cached 60.0 kg against a 62.3 kg reading differs by 2.3, so the user is
		// asked; a 60.6 kg reading would upload at once under the user's uid.
		if(Math.abs(reading.weight - user.getWeight()) > 1.0F) {
			measureConfirmView.showResult(user.getNickname());
			measureConfirmView.show2();
		} else {
			uploadWeight(user.getUid());
		}
	}

	@Override
	public void onDisconnected() { //断开连接
		// Resets the scale session and the flag so the connect button works again; tips return in
		// either mode.
		connectButton.setText("设备已断开连接");
		weightDevice.reset();
		connected = false;
		setTipsVisible(true);
	}

	/**
	 * 副用户选择回调
	 */
	@Override
	public void onItemSelected(int position) {
		// position indexes zUserModel.zUserList, where index 0 is the current user inserted by
		// net4getZUserListSuccess.
		uploadWeight(((USER)zUserModel.zUserList.get(position)).getUid());
	}
		
	// 连接错误
	@Override
	public void onConnectFailed(BluetoothError error) {
		// Brings the button back so the user can retry.
		connectButton.setVisibility(View.VISIBLE);
		connectProgress.setVisibility(View.GONE);
		connectButton.setText("连接失败");
		connected = false;
	}
	
	/**
	 * 连接成功
	 */
	@Override
	public void onConnected(BaseBleDevice device) {
		connectButton.setVisibility(View.VISIBLE);
		connectProgress.setVisibility(View.GONE);
		connectButton.setText("连接成功" + device.getName());
		connected = true;
		// Sends the current user to the scale once linked. onStatusReady repeats this when the
		// scale asks.
		weightDevice.syncAicareInfo(bluetoothController, user);
		// Tips are hidden in baby mode, matching setPregnancyMode.
		setTipsVisible(!babyMode);
	}
	
	
	/**
	 * Live value while the user stands on the scale. Only the first call of each measurement
	 * disables the gauges and shows placeholders. onFullMeasure clears measuring so the next weighing
	 * does this again.
	 */
	@Override
	public void onWeightOnly(ChipseaReading current) {
		// Both the normal gauge and the baby text get the live weight to one decimal, whichever
		// container is visible.
		weightProgress.setValue(String.format("%.1f%s", current.weight, "kg"));
		babyWeightText.setText(String.format("%.1f%s", current.weight, "kg"));
		if(!measuring) {
			try {
				setSensorsEnabled(false);
				showPlaceholderValues();
				measuring = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

	@Override
	public void onCancel() {
		// Opens the user editor with the pending reading and babyMode under request 1024;
		// onActivityResult handles what comes back.
		Intent intent = new Intent(this, Weight_EditUserActivity.class);
		intent.putExtra("weightResult", reading);
		intent.putExtra("change2Normal", babyMode);
		startActivityForResult(intent, 1024);
	}
	
	/**
	 * Renders a baby-mode step. Step 1 restarts and asks for the adult alone, step 2 asks for
	 * adult plus baby, and step 3 shows the difference of the two samples and hides the step
	 * image; any other value changes nothing.
	 */
	public void showStep(int step) {
		String babyWeight;
		switch(step) {
		case 1:
			resetSamples();//重置体重数据
			
			stepTitle.setText("第一步");
			stepDesc.setText("测量您的体重");
			stepImage.setBackgroundResource(R.drawable.resources4_14);
			blinkTag.setVisibility(View.VISIBLE);
			stepImage.setVisibility(View.VISIBLE);
			break;
		case 2:
			stepTitle.setText("第二步");
			stepDesc.setText("测量您和宝宝的体重");
			stepImage.setBackgroundResource(R.drawable.resources4_15);
			blinkTag.setVisibility(View.VISIBLE);
			stepImage.setVisibility(View.VISIBLE);
			break;
		case 3:
			stepTitle.setText("宝宝体重");
			// The same difference that updateStageFromSamples stores in reading, formatted to one
			// decimal, for example 8.5.
			babyWeight = String.format("%.1f", Math.abs(this.samples[this.samples.length - 1].floatValue() - this.samples[0].floatValue()));
			stepDesc.setText(babyWeight + "kg");
			
			blinkTag.setVisibility(View.GONE);
			stepImage.setVisibility(View.GONE);
			babyWeightText.setText("");
			break;
		}

	}

	@Override
	public void onStatusReady(ChipseaReading data) {
		// Pushes the current user's profile to the scale each time it reports ready.
		weightDevice.syncAicareInfo(bluetoothController, user);
		
	}

	@Override
	public void onLeftClick() {
		finish();
	}

	@Override
	public void onFullMeasure(ChipseaReading result) {
		// Kept for uploadWeight, the confirm flow and net4WeightSuccess.
		reading = result;
		if(babyMode) {
			// Shifts the pair left by one and appends the new weight, so samples holds the
			// previous and the latest full reading; for example, {0, 60.0} plus 68.5 becomes
			// {60.0, 68.5}.
			System.arraycopy(samples, 1, samples, 0, samples.length - 1);
			samples[samples.length - 1] = result.weight;
			this.updateStageFromSamples(samples[0].floatValue(), samples[samples.length - 1].floatValue());
		} else {
			weightProgress.setValue(String.format("%.1f%s", result.weight, "kg"));
			bodyFatProgress.setValue(String.format("%.1f%s", result.fat, "%"));
			bmiProgress.setValue(String.format("%.1f", result.bmi));
			setSensorsEnabled(true);
			// Only a valid reading goes on to the owner check and upload; an invalid one still
			// shows its values on the gauges.
			if(result.isValid()) {
				finishMeasurement();
			} else {
				showToast("测量无效，常规模式下请赤脚测量");
			}
		}
		
		// Cleared after every full reading so the next onWeightOnly blanks the gauges again.
		measuring = false;
	}

	@Override
	public void onRightClick() {
		// 5 is Gravity.RIGHT, the same side that setPregnancyMode closes.
		drawerLayout.openDrawer(5);
	}
	
	@Override
	public void onReject() {
		// The list already holds the current user at index 0.
		userSelectView.setItems(zUserModel.zUserList);
		userSelectView.show2();
	}
	
	/**
	 * 自己体重
	 */
	@Override
	public void onAccept() {
		uploadWeight(user.getUid());
	}

	public void initBlinkAnimation() {
		// Fades stepImage from transparent to opaque once a second and repeats until it is ended
		// or cancelled.
		blinkAnimator = ObjectAnimator.ofFloat(stepImage, "alpha", new float[]{0.0F, 1.0F});
		blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
		blinkAnimator.setInterpolator(new LinearInterpolator());
		blinkAnimator.setDuration(1000L);
	}

	public void startBlink() {
		blinkAnimator.start();
	}
	
	public void stopBlink() {
		blinkAnimator.end();
	}
	
	public void openDeviceSetup() {
		ActivityLauncher.enableBluetooth(this, 1);
	}

	@Override
	public void net4WeightSuccess(ArrayList list) {
		// Closes the user list in case the upload came from onItemSelected.
		userSelectView.dismiss();
		// The cached weight is updated only for the current user in normal mode, so the next 1 kg
		// check uses the latest value.
		if(!babyMode && reading.uid == user.getUid()) {
			user.setWeight(reading.weight);
		}
		
		// The returned entries set the gauge texts; resetMeasurement then returns the screen to
		// the start of the current mode.
		showBodyParams(list);
		resetMeasurement();
		// The detail screen opens only for a normal-mode reading tagged with the uid stored in
		// UserPrefs, so secondary users' uploads stay on this screen.
		if(!babyMode && reading.uid == Integer.parseInt(UserPrefs.getUid())) {
			Intent intent = new Intent(this, Weight_BodyParamActivity.class);
			intent.putExtra("weight", list);
			startActivity(intent);
		}
	}

	@Override
	public void net4addZUsserSuccess(USER addedUser) {
		
	}

	@Override
	public void net4deleteZUserSuccess(USER deletedUser) {
		
	}

	@Override
	public void net4getOneUZserSuccess(USER zUser) {
		
	}

	
	@Override
	public void net4getZUserListSuccess(ArrayList list) {
		// Puts the current user first, so the drawer and the selection list offer self at index 0;
		// the list argument itself is not read.
		zUserModel.zUserList.add(0, user);
		this.refreshZUserList();
	}

	@Override
	public void net4userInfo(USER userInfo) {
		this.user = userInfo;
		this.avatarView.loadImage(this, this.user.getAvatar(), R.drawable.default_logo);
	}

	@Override
	public void net4userUpadteSuccess(USER updatedUser) {
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1024 with an OK result and data is handled. The type extra says what the
		// editor did: 0 appends a new secondary user, 1 replaces the current user, 2 deletes a
		// user.
		if(resultCode == RESULT_OK && data != null) {
			if(requestCode == 1024) {
				USER editedUser = (USER)data.getSerializableExtra("user");
				switch(data.getIntExtra("type", 0)) {
				case 0:
					if(babyMode) {
						resetMeasurement();
					}
					userSelectView.dismiss();
					zUserModel.zUserList.add(editedUser);
					break;
				case 1:
					user = editedUser;
					avatarView.loadImage(this, user.getAvatar(), 2130837648);
					break;
				case 2:
					// Each entry with the edited uid is removed; if that was the current user,
					// user falls back to the entry at index 0.
					for(int i = 0; i < zUserModel.zUserList.size(); i++) {
						if(((USER)zUserModel.zUserList.get(i)).getUid() == editedUser.getUid()) {
							if(editedUser.getUid() == user.getUid()) {
								user = (USER)zUserModel.zUserList.get(0);
								avatarView.loadImage(this, user.getAvatar(), 2130837648);
							}
							zUserModel.zUserList.remove(zUserModel.zUserList.get(i));
						}
					}				
					break;
				}
				// Refreshes the drawer adapter, which wraps zUserList itself, after any of the
				// three changes.
				userAdapter.notifyDataSetChanged();
			}
		}
		
	}

	@Override
	public void onBackPressed() {
		// In baby mode, back restarts the two-step flow at step 1 instead of leaving.
		if(babyMode) {
			resetMeasurement();
		} else {
			finish();
		}
	
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.device_connect_btn:// 设备连接按钮
			onConnectButtonClicked();
			break;
		case R.id.normal_bmi_progress:
		case R.id.normal_zhifang_progress:
		case R.id.normal_weight_progress:
			// All three gauges open the detail screen with weightModel.recordList.
			Intent bodyParamIntent = new Intent(this, Weight_BodyParamActivity.class);
			bodyParamIntent.putExtra("weight", weightModel.recordList);
			startActivity(bodyParamIntent);
			break;
		case R.id.headerView:
			Intent editIntent = new Intent(this, Weight_EditUserActivity.class);
			editIntent.putExtra("user", user);
			startActivity(editIntent);
			break;
		case R.id.pair_container:
			// Leaving baby mode is always allowed; entering it needs a connected scale.
			if(babyMode) {
				toggleMode();
			} else if(connected) {
				toggleMode();
			} else {
				showToast("请先连接好设备");
			}
			break;
		case R.id.weightHis_container:
			Intent historyIntent = new Intent(this, Weight_HistoryActivity.class);
			historyIntent.putExtra("user", user);
			startActivity(historyIntent);
			break;
		case R.id.add_pair_btn:
			// Opens the editor empty for a new secondary user, which comes back as type 0 in
			// onActivityResult.
			Intent addIntent = new Intent(this, Weight_EditUserActivity.class);
			startActivityForResult(addIntent, 1024);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle bundle) {
		// Order matters: the gauges and stepImage must exist before initBlinkAnimation and
		// setSensorsEnabled use them, and the views are looked up before the scale and model
		// callbacks can reach them.
		super.onCreate(bundle);
		setContentView(R.layout.activity_weight_main_layout);
		openDeviceSetup();
		initNavigationBar();
		initWeightViews();
		initViews();
		initBlinkAnimation();
		initDataModels();
		loadModels();
		initPresenters();
		setSensorsEnabled(false);
	}

	@Override
	protected void onDestroy() {
		// Detaches this activity from the scale session before the controller is released. An
		// exception skips the remaining steps, but super.onDestroy still runs.
		try {
			weightDevice.setCallback((ChipseaCallback)null);
			bluetoothController.release();
			weightProgress.stopRotation();
			blinkAnimator.cancel();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
}
