/*
 * Shows the city list handed over by ProvinceActivity under "citylist" and lets the user pick one,
 * with CityItemClickListener returning the chosen name. It reuses the province list layout and
 * adds a header view whose empty placeholder is hidden.
 */
package com.quabetix.deyi.activity.area;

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

import java.util.ArrayList;

public class CityActivity extends BaseActivity implements AutoPlayCallback {

	/*
	 * Objects
	 */
	private ArrayList cities = new ArrayList();
	AreaAdapter adapter;

	/*
	 * Architecture
	 */
	private NavigationBar navigationBar;
	private ListView listView;
	private View headerView, emptyView;
	private TextView headerText;

	/*
	 * Life Cycle
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_province_list);

		// Replaces the initial empty list; if the extra is absent, cities becomes null.
		cities = (ArrayList) this.getIntent().getSerializableExtra("citylist");

		initNavigation();
		initHeader();
		initList();
	}

	private void initNavigation() {
		navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
		navigationBar.setNavigationBarListener(this);
	}

	private void initHeader() {
		headerView = LayoutInflater.from(this).inflate(
				R.layout.activity_city_header, null);
		emptyView = headerView.findViewById(R.id.province_header_empty);
		emptyView.setVisibility(View.GONE);
		headerText = (TextView) headerView.findViewById(R.id.province_header_text);
	}

	private void initList() {
		listView = (ListView) findViewById(R.id.province_list);
		// The header is added before showCities sets the adapter. It shifts item positions by one,
		// which CityItemClickListener offsets.
		listView.addHeaderView(headerView);

		this.showCities(cities);

		listView.setOnItemClickListener(new CityItemClickListener(this));
	}

	public void showCities(ArrayList cities) {
		// Builds the adapter on the first call; later calls only notify it and do not use the
		// argument.
		if (listView.getAdapter() == null || adapter == null) {
			adapter = new AreaAdapter(this, cities);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/*
	 * Events Handling
	 */
	@Override
	public void onTick() {
		// Leaving by the tick sets no result, so ProvinceActivity's onActivityResult ignores it
		// and stays open.
		this.closeKeyboard();
		this.finish();
	}

	@Override
	public void onRightClick() {
	}
}
