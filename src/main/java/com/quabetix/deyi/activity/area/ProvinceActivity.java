/*
 * Lets the user pick a province and a city and returns them as a USER under "user" with RESULT_OK.
 * The header offers the location held in AppService as a one-tap choice. Otherwise the province
 * list comes from AreaModel.getAreaList, and a tapped province either returns at once or opens
 * CityActivity with request 1004. The shared user object collects the province from
 * ProvinceItemClickListener and the city from onActivityResult before returnResult sends it.
 */
package com.quabetix.deyi.activity.area;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.adapter.AreaAdapter;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.model.AreaModel.AreaModel;
import com.quabetix.deyi.model.AreaModel.IAreadModeDelegate;
import com.quabetix.deyi.protocol.USER;
import com.quabetix.deyi.util.service.AppService;

import java.util.ArrayList;

public class ProvinceActivity extends BaseActivity implements
		View.OnClickListener, AutoPlayCallback,IAreadModeDelegate {

	/*
	 * Objects
	 */
	private AreaModel areaModel;
	AreaAdapter adapter;
	USER user;

	/*
	 * Architecture
	 */
	private NavigationBar navigationBar;
	private ListView listView;
	private View headerView, headerButton;
	private TextView headerText;

	/*
	 * Life Cycle
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_province_list);

		areaModel = new AreaModel();

		// Starts from the caller's USER when one is passed; Add_AddressActivity passes none, so a
		// fresh USER is used.
		user = (USER)this.getIntent().getSerializableExtra("user");
		if (user == null) {
			user = new USER();
		}

		initNavigation();
		initHeader();
		initList();
		// Called after initList so the list view exists when net4AreaListSuccess fills it.
		areaModel.getAreaList(this);
	}

	private void initNavigation() {
		navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
		navigationBar.setNavigationBarListener(this);
	}

	private void initHeader() {
		headerView = LayoutInflater.from(this).inflate(
				R.layout.activity_city_header, null);
		headerButton = headerView.findViewById(R.id.province_header_btn);
		headerText = (TextView) headerView.findViewById(R.id.province_header_text);
		headerText.setText(AppService.province + AppService.city);

		headerButton.setOnClickListener(this);
	}

	private void initList() {
		listView = (ListView) findViewById(R.id.province_list);
		listView.addHeaderView(headerView);

		listView.setOnItemClickListener(new ProvinceItemClickListener(this));
	}

	/*
	 * Events Handling
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only a picked city returns from here; if the city screen is cancelled, this screen stays
		// open with the province already stored on user.
		if (resultCode == RESULT_OK && requestCode == 1004) {
			String city = data.getStringExtra("city");
			if (city != null) {
				user.setCity(city);
				returnResult();
			}
		}
	}

	/**
	 * Package-visible so that ProvinceItemClickListener can finish directly when a province has no
	 * cities.
	 */
	final void returnResult() {
		Intent it = new Intent();
		it.putExtra("user", this.user);
		this.setResult(RESULT_OK, it);
		finish();
	}

	@Override
	public void onTick() {
		this.closeKeyboard();
		this.finish();
	}

	@Override
	public void onRightClick() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.province_header_btn: {
			// The header choice takes both values from AppService and overwrites any province
			// picked earlier.
			user.setCity(AppService.city);
			user.setProvince(AppService.province);
			returnResult();
			break;
		}
		}
	}

	@Override
	public void net4AreaListSuccess(ArrayList areaList) {
		this.showProvinces(areaList);
	}
	public void showProvinces(ArrayList provinces) {
		if (listView.getAdapter() == null || adapter == null) {
			adapter = new AreaAdapter(this, provinces);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
}
