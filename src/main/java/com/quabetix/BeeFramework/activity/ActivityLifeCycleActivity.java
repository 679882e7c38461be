/*
 * Debug screen listing activity lifecycle records. A DebugDataManager built on this activity
 * supplies activityLifeCycleList, which LifeCycleAdapter shows in an XListView with
 * pull-to-refresh and load-more turned off. The clear, refresh and close buttons each get a
 * listener class holding this activity, so those listeners can reach listView, dataManager and
 * adapter through its package-visible fields.
 */
package com.quabetix.BeeFramework.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.belraria.framework.ui.view.listview.XListView;
import com.quabetix.BeeFramework.R;
import com.quabetix.BeeFramework.adapter.LifeCycleAdapter;
import com.quabetix.BeeFramework.model.DebugDataManager;

public class ActivityLifeCycleActivity extends BaseActivity {

	XListView listView;
	DebugDataManager dataManager;
	LifeCycleAdapter adapter;
	TextView clearButton;
	TextView refreshButton;
	TextView exitButton;
	TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.debug_life_cycle_activity);

		titleView = (TextView) findViewById(R.id.title_name);

		String title = getBaseContext().getResources().getString(
				R.string.activity_life_cycle);

		titleView.setText(title);

		listView = (XListView) this.findViewById(R.id.lifecycle_list);

		dataManager = new DebugDataManager(this);

		adapter = new LifeCycleAdapter(this, dataManager.activityLifeCycleList);

		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);

		clearButton = (TextView) findViewById(R.id.clear_log);

		// Red sets the clear button apart from refresh and close.
		clearButton.setTextColor(ColorStateList.valueOf(Color.RED));

		clearButton.setOnClickListener(new LifeCycleFirstClickListener(this));

		refreshButton = (TextView) findViewById(R.id.refresh);

		refreshButton.setOnClickListener(new LifeCycleSecondClickListener(this));

		exitButton = (TextView) findViewById(R.id.close);

		exitButton.setOnClickListener(new LifeCycleThirdClickListener(this));

	}

}
