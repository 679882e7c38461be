/*
 * Shows the Bluetooth devices passed in the devicelist extra so the user can pick a cup. The
 * devices field is shared with DeviceItemClickListener, which reads it by clicked position and
 * returns the choice. Without the extra, no adapter is set and the list stays empty.
 */
package com.quabetix.deyi.activity.deviceUI.watercupdevice;

import android.os.Bundle;
import android.widget.ListView;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.adapter.BluetoothDeviceAdapter;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;

import java.util.ArrayList;

public class WaterCup_listActivity extends BaseActivity implements AutoPlayCallback{

	private NavigationBar navigationBar;
	private ListView deviceListView;
	private BluetoothDeviceAdapter adapter;
	
	ArrayList devices;
	
	private void bindAdapter() {
		// An adapter that is already attached is only notified; otherwise a new one is built over
		// devices and attached.
		if (adapter != null && deviceListView.getAdapter() != null) {
			adapter.notifyDataSetChanged();
		} else {
			adapter = new BluetoothDeviceAdapter(this, devices);
			deviceListView.setAdapter(adapter);
		}
	}
	
	private void initListView() {
		deviceListView = (ListView) findViewById(R.id.list_device);
		deviceListView.setOnItemClickListener(new DeviceItemClickListener(this));
	}
	
	
	private void initNavigation() {
		navigationBar = (NavigationBar) findViewById(R.id.include_navi);
		navigationBar.setNavigationBarListener(this);
	}
	
	@Override
	public void onTick() {
		finish();
	}

	@Override
	public void onRightClick() {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.watercup_list_activity);
		
		initNavigation();
		initListView();
		
		// ScanTimeoutTask puts the ArrayList of found devices under this key.
		devices = (ArrayList)getIntent().getSerializableExtra("devicelist");
		if(devices!=null){
			bindAdapter();
		}
	}
}
