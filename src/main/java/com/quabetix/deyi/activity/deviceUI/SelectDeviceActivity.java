/*
 * Shows devices fetched from DeviceModel with argument 0 below a header of three shortcut buttons,
 * and drives adding a chosen device. onCreate builds the header and list, the models and the
 * option menu, registers on the EventBus and sets the LoadingPager to state 2; DeviceModel answers
 * through the delegate methods. SelectDeviceItemClickListener fills selectedDevice and
 * addDeviceEvent.mDevice, which the menu options and server callbacks read later. The header
 * buttons open a cooker screen, a water cup screen or ConmpanyDeviceActivity; which cooker screen
 * opens depends on a stored preference and the last EventCookerConfig received.
 */
package com.quabetix.deyi.activity.deviceUI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.evdalix.uskitchen.KitchenUtil;
import com.belraria.framework.injection.LogicManagerFactory;
import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.deviceUI.watercupdevice.Device_WaterCupActivity;
import com.quabetix.deyi.activity.wifi.Wifi_ConnectActivity;
import com.quabetix.deyi.adapter.DeviceAdapter;
import com.quabetix.deyi.broadcastEvent.EventAddDevicesToHome;
import com.quabetix.deyi.broadcastEvent.EventCookerConfig;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.component.loadingView.LoadingPager;
import com.quabetix.deyi.controller.OptionMenuListener;
import com.quabetix.deyi.controller.OptionMenuView;
import com.quabetix.deyi.gallery.ModuleRegistry;
import com.quabetix.deyi.model.DeviceModel.DeviceModel;
import com.quabetix.deyi.model.DeviceModel.IDeviceConnectDelegate;
import com.quabetix.deyi.model.TirdDeviceCreaditModel.IThirdCreditModelDelegate;
import com.quabetix.deyi.model.TirdDeviceCreaditModel.ThirdDeviceModel;
import com.quabetix.deyi.model.UserModel.IUserModelDelegate;
import com.quabetix.deyi.model.UserModel.UserModel;
import com.quabetix.deyi.protocol.DEVICE;
import com.quabetix.deyi.protocol.USER;
import com.quabetix.ywmcooker.activity.YmwCookerActivity;
import com.quabetix.ywmcooker.activity.YmwHomeActivity;
import com.quabetix.ywmcooker.mode.CookMode;
import com.quabetix.ywmcooker.util.GoudaiPrefs;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

public class SelectDeviceActivity extends BaseActivity implements View.OnClickListener,
		OptionMenuListener,
		AutoPlayCallback,
		IDeviceConnectDelegate,
		IThirdCreditModelDelegate,			
		IUserModelDelegate {
	private NavigationBar navigationBar;
	private ListView listView;
	/**
	 * Package-private, like deviceModel, connectHelper and selectedDevice, so the item-click and
	 * retry listener classes can reach them.
	 */
	DeviceAdapter adapter;
	DeviceModel deviceModel;
	private UserModel userModel;
	OptionMenuView connectHelper;
	/**
	 * Set on each row tap and read by onFirstOption and deviceConnectSuccess.
	 */
	DEVICE selectedDevice;
	/**
	 * Created once and reused; each tap replaces only its mDevice, so the same event object is
	 * posted on every add success.
	 */
	public EventAddDevicesToHome addDeviceEvent;
	private ThirdDeviceModel thirdDeviceModel;
	/**
	 * Last EventCookerConfig with a positive endTime or warm set; onClick uses it to reopen a
	 * cooker mode, and a null value there clears the preference.
	 */
	public EventCookerConfig cookerConfigEvent;
	private LoadingPager loadingPager;
	private View cookerButton;
	private View waterCupButton;
	private View companyButton;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select);
		// Must exist before any row tap, because the click listener stores its device handler
		// inside this event.
		addDeviceEvent = new EventAddDevicesToHome();
		initViews();
		initModels();
		initConnectHelper();
		EventBus.getDefault().register(this);
		loadingPager = (LoadingPager) findViewById(R.id.loading_view);
		loadingPager.showState(2);
		loadingPager.setNetworkRetryListenner(new SelectDeviceRetryListener(this));
	}

	/**
	 * This list is not sorted, unlike the company screen. The first call builds the adapter over
	 * the given list; later calls only notify the existing adapter.
	 */
	private void showDeviceList(ArrayList data) {
		if (listView.getAdapter() == null || adapter == null) {
			adapter = new DeviceAdapter(this, data);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

 

	private void initConnectHelper() {
		connectHelper = new OptionMenuView(this);
		connectHelper.setListener(this);
	}

	private void initModels() {
		deviceModel = new DeviceModel();
		deviceModel.setIDeviceConnectDelegate(this);
		// The retry listener passes the same argument 0; the result arrives through
		// getUsefulDeviceListSuccess.
		deviceModel.getUsefulDevice(0);
		
		// The user loaded here is later bound to the device handler, and addDeviceToSvrSuccess
		// does nothing while it is still null.
		userModel = LogicManagerFactory.getLogicManager(UserModel.class);
		userModel.getSvrUserInfo(this);	
		thirdDeviceModel = new ThirdDeviceModel();
	}

	private void initViews() {
		navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
		navigationBar.setNavigationBarListener(this);
		listView = (ListView) findViewById(R.id.listView);	
		listView.setOnItemClickListener(new SelectDeviceItemClickListener(this));
		// The header becomes list position 0, which is why the item listener subtracts one before
		// reading the adapter.
		View header = createHeaderView();		
		listView.addHeaderView(header);
	}
 
	private View createHeaderView(){
		// Inflated without a parent; the three buttons share this activity as their click listener
		// and onClick tells them apart by id.
		View v = View.inflate(this, R.layout.select_header, null); 
		cookerButton = v.findViewById(R.id.cookerButton);
		waterCupButton = v.findViewById(R.id.waterCupButton);
		companyButton = v.findViewById(R.id.companyButton);
		cookerButton.setOnClickListener(this);
		waterCupButton.setOnClickListener(this);
		companyButton.setOnClickListener(this); 
		return v;
	}
	
	 
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onFirstOption() {
		Intent wifi = new Intent(this, Wifi_ConnectActivity.class);
		wifi.putExtra("device", selectedDevice);
		// selectedDevice travels as the device extra under request code 1018.
		startActivityForResult(wifi, 1018);
	}

	@Override
	public void onSecondOption() {
		// deviceModel, whose connect delegate is this activity, is handed to the scan.
		KitchenUtil.ScanQRCode(this, deviceModel);
	}

	@Override
	public void onTextResponse(String url, String text, int tag) {
		// Every text response closes the progress dialog; only a url ending in me/add_household
		// opens the device page, and any other url puts the pager into state 3.
		dismissProgressDialog();
		handleErrorCode(tag);
		if (url.endsWith("me/add_household")) {
			addDeviceEvent.mDevice.bindUser(userModel.user);
			addDeviceEvent.mDevice.openDevicePage(this);
		}else{
			loadingPager.showState(3);
		}
	}

	@Override
	public void net4userInfo(USER user) {

	}

	@Override
	public void net4userUpadteSuccess(USER user) {

	}

	@Override
	public void onTick() {
		// Returns RESULT_OK with an empty intent, as onBackPressed does.
		setResult(RESULT_OK, new Intent());
		finish();
	}

	@Override
	public void onRightClick() {

	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK, new Intent());
		// The result is set before super.onBackPressed so it is in place when the activity
		// finishes.
		super.onBackPressed();
		finish();
	}

	@Override
	public void deviceConnectSuccess() { 
		// Requests credit for the selected device type, then posts a fresh EventAddDevicesToHome
		// with thirdSdk_shishen set, separate from addDeviceEvent.
		thirdDeviceModel.addCredit(selectedDevice.household_type_id, this);
		EventAddDevicesToHome e = new EventAddDevicesToHome();
		e.thirdSdk_shishen = true;
		EventBus.getDefault().post(e);
	}

	@Override
	public void deviceConnectFail() {
		showToast("扫描失败"); 
	}

	@Override
	public void addDeviceToSvrSuccess() {
		dismissProgressDialog();
		// Both the tapped device's handler and the loaded user must exist; otherwise a success
		// only closes the dialog. The shared event is posted before the handler opens the device
		// page.
		if(addDeviceEvent.mDevice!=null&&userModel.user!=null){
			EventBus.getDefault().post(addDeviceEvent); 
			addDeviceEvent.mDevice.bindUser(userModel.user);
			addDeviceEvent.mDevice.openDevicePage(this);
		}
		
	}

	@Override
	public void getDeviceListSuccess(ArrayList devices) {

	}

	@Override
	public void getDeviceListFail() {

	}

	@Override
	public void getUsefulDeviceListSuccess(ArrayList lists) {
		// A null or empty list shows pager state 4; one or more devices show state 5 and fill the
		// list.
		if(lists!=null&&lists.size()>=1){
			loadingPager.showState(5);
			showDeviceList(lists);
		}else{
			loadingPager.showState(4);
		}
	}
 
	@Subscribe
	public void onEventMainThread(EventCookerConfig event) {
		// Only configs with a positive endTime or warm set replace the stored event; any other
		// config is ignored.
		if (event.mConfig.endTime > 0 || event.mConfig.warm) {
			this.cookerConfigEvent = event;
		} 
	}

	@Override
	public void net4AddCreditSuccess() {
		 
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id; only the three header buttons register this listener, and any
		// other id does nothing.
		switch (v.getId()) {
		case R.id.cookerButton:
			if (GoudaiPrefs.isGoudaiEnabled()) {
				// If the preference is on but no qualifying config has arrived, the preference is
				// switched off and nothing opens, so the next tap goes to YmwHomeActivity.
				if (cookerConfigEvent == null) {
					GoudaiPrefs.setGoudaiEnabled(false);
				} else {
					// The registry entry for modeIndex must exist and be a CookMode. It is marked
					// selected before being passed as baseCooker.
					CookMode mode = (CookMode) ModuleRegistry.getInstance().getModules().get(cookerConfigEvent.mConfig.modeIndex);
					mode.selected = true;
					Intent intent = new Intent(this, YmwCookerActivity.class);
					// The mode is sent as the baseCooker extra, so its type must be Serializable
					// or Parcelable for putExtra to accept it.
					intent.putExtra("baseCooker", mode);
					startActivity(intent);
				}
			} else {
				Intent intent = new Intent(this, YmwHomeActivity.class);
				startActivity(intent);
			}
			break;

		case R.id.waterCupButton:
			Intent intent = new Intent(this, Device_WaterCupActivity.class);
			startActivity(intent);
			break;
		case R.id.companyButton:
			// Opens the company device screen, which loads its devices with argument 1 instead of
			// 0.
			Intent inte = new Intent(SelectDeviceActivity.this,ConmpanyDeviceActivity.class);
			startActivity(inte);
			break;
		}
	}
 
}
