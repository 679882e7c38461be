/*
 * Order screen with four pages in a ViewPager under a tab indicator: three OrderListFragment
 * instances built with 1, 3 and 0, and a RefundListFragment in third place. initViews fills the
 * pager through refreshPager, then attaches the indicator, its line colour and an
 * OrderPageChangeListener.
 */
package com.quabetix.deyi.activity.order;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.belraria.framework.ui.view.viewpagerindicator.TabPageIndicator;
import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.adapter.OrderPagerAdapter;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.fragment.OrderListFragment;
import com.quabetix.deyi.fragment.RefundListFragment;

import java.util.ArrayList;

public class OrderActivity extends BaseActivity implements AutoPlayCallback{
		
	public ViewPager viewPager;
	public TabPageIndicator tabIndicator;
	public NavigationBar navigationBar;
	public OrderPagerAdapter pagerAdapter;
	/**
	 * Holds the list built by the latest createFragments call, replaced each time it runs.
	 */
	ArrayList fragments;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		initNavigationBar();
		initViews();
	}
	
	private void initViews(){
		this.tabIndicator = (TabPageIndicator)this.findViewById(R.id.tabIndicator);
		this.viewPager = (ViewPager)this.findViewById(R.id.orderViewPager);
		refreshPager();
		// Runs after refreshPager, so the pager already has its adapter when the indicator is
		// attached.
		tabIndicator.setViewPager(viewPager);
		tabIndicator.setLinePaintColor(getResources().getColor(R.color.main_color));
		tabIndicator.setOnPageChangeListener(new OrderPageChangeListener(this));
	}
	
	private void refreshPager(){
		// On the first call no adapter exists, so one is created with new fragments; later calls
		// only notify the existing adapter.
		if(pagerAdapter!=null && viewPager.getAdapter()!=null){
			pagerAdapter.notifyDataSetChanged();
		}else{
		  pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), this.createFragments());
		  this.viewPager.setAdapter(pagerAdapter);
		}
  }
	
	private ArrayList createFragments(){
		 fragments = new ArrayList();
		 
		 // Tabs appear in insertion order, so the integer passed to each OrderListFragment fixes
		 // which tab it fills.
		 OrderListFragment fragment1 = new OrderListFragment(1);
		 OrderListFragment fragment2 = new OrderListFragment(3);
		 RefundListFragment fragment3 = new RefundListFragment();
		 OrderListFragment fragment4 = new OrderListFragment(0);
		
		 fragments.add(fragment1);
		 fragments.add(fragment2);
		 fragments.add(fragment3);
		 fragments.add(fragment4);

		 return fragments;
	}
	
	private void initNavigationBar() {
		this.navigationBar = (NavigationBar) this.findViewById(R.id.navigationBar);
		this.navigationBar.setNavigationBarListener(this);
	}

	@Override
	public void onTick() {
		this.finish();
	}

	@Override
	public void onRightClick() {
		
	}
}
