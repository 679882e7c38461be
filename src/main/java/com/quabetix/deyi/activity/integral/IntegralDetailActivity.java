/*
 * Lists a user's points income or expense records, chosen by the boolean "isIncome" extra, which
 * also sets the titles. IntegralModel loads the records with this activity as delegate.
 * net4getIntegralDetailSuccess toggles the empty view, fills the XListView and enables pull-up
 * loading only while more pages exist. Pull-down reloads and pull-up fetches the next page, both
 * with the same direction flag.
 */
package com.quabetix.deyi.activity.integral;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belraria.framework.ui.view.listview.IXListViewListener;
import com.quabetix.BeeFramework.activity.BaseActivity;
import com.belraria.framework.ui.view.listview.XListView;
import com.quabetix.deyi.R;
import com.quabetix.deyi.adapter.LoadDevicesTask;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.model.IntegralModel.IIntegralModelDelegate;
import com.quabetix.deyi.model.IntegralModel.IntegralModel;

import java.util.ArrayList;

public class IntegralDetailActivity extends BaseActivity implements
		IXListViewListener, AutoPlayCallback, IIntegralModelDelegate {

	private NavigationBar navigationBar;
	private TextView totalTitleText;
	private XListView listView;
	private View emptyView;

	private LoadDevicesTask adapter;
	private IntegralModel integralModel;
	private boolean isIncome;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_list_layout);
		// A missing extra reads as false, so the screen defaults to expense records.
		isIncome = getIntent().getBooleanExtra("isIncome", false);
		initViews();
		updateTitles(isIncome);
		// loadDetail creates integralModel, which onRefresh and onLoadMore use later.
		loadDetail(isIncome);
	}

	private void initViews() {
		navigationBar = (NavigationBar) findViewById(R.id.detail_nb);
		navigationBar.setNavigationBarListener(this);
		emptyView = findViewById(R.id.detail_empty_layout);
		totalTitleText = (TextView) findViewById(R.id.detail_list_title);
		listView = (XListView) findViewById(R.id.detail_list);
		listView.setXListViewListener(this, 0);
		// Pull-up loading stays off until a response shows a further page.
		listView.setPullLoadEnable(false);
	}

	private void updateTitles(boolean isIncome) {
		if (isIncome) {
			navigationBar.setNaviTitle("积分收入明细");
			totalTitleText.setText("全部收入明细");
		} else {
			navigationBar.setNaviTitle("积分支出明细");
			totalTitleText.setText("全部支出明细");
		}
	}

	private void loadDetail(boolean isIncome) {
		integralModel = new IntegralModel();
		// The model is given the inverted flag, so an expense screen passes true and an income
		// screen passes false.
		integralModel.getIntegralDetail(this, !isIncome);
	}

	@SuppressWarnings("rawtypes")
	private void showDetailList(ArrayList detailList) {
		// Built once from the first list. Later responses only notify the same adapter, so they
		// show up only if that list object was updated.
		if ((adapter != null) && (listView.getAdapter() != null)) {
			adapter.notifyDataSetChanged();
		} else {
			adapter = new LoadDevicesTask(IntegralDetailActivity.this,
					detailList);
			listView.setAdapter(adapter);
		}
	}

	@Override
	public void onRightClick() {

	}

	@Override
	public void onLeftClick() {
		finish();
	}

	@Override
	public void onRefresh(int id) {
		// 下拉刷新
		integralModel.getIntegralDetail(this, !isIncome);
	}

	@Override
	public void onLoadMore(int id) {
		// 上拉加载
		integralModel.getMoreIntegralDetail(this, !isIncome);
	}

	@Override
	public void net4getIntegralDetailSuccess(ArrayList data) {
		updateEmptyState(data.size());
		showDetailList(data);
		if (integralModel.hasNext) {
			listView.setPullLoadEnable(true);
		} else {
			listView.setPullLoadEnable(false);
		}
	}

	/**
	 * Zero records show the empty view and hide the list; any other count does the reverse.
	 */
	private void updateEmptyState(int size) {
		if (size > 0) {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}
}
