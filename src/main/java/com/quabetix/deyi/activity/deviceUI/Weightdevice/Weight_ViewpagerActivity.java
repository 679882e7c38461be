/*
 * Displays a list of body parameter records as swipeable pages, opened on the record at the passed
 * index. onCreate reads "bodyparams" and "position" from the intent, both sent by the list click
 * listeners. initViews then builds the pager adapter and links the page indicator to the pager.
 */
package com.quabetix.deyi.activity.deviceUI.Weightdevice;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belraria.framework.ui.view.viewpagerindicator.IconPageIndicator;
import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.adapter.BodyParamPagerAdapter;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;

import java.util.ArrayList;

public class Weight_ViewpagerActivity extends BaseActivity implements View.OnClickListener, AutoPlayCallback {
	private NavigationBar navigationBar;
	private ViewPager pager;
	private IconPageIndicator pageIndicator;
	
	private ArrayList bodyParams;
	private int position;
	
	private void showPages(ArrayList params) {
		BodyParamPagerAdapter adapter = new BodyParamPagerAdapter(this);
		adapter.setData(params, R.drawable.weightdevice_view_background);
		pager.setAdapter(adapter);
		pageIndicator.setViewPager(pager);
		// The indicator is linked to the pager before the start page is chosen through it.
		pageIndicator.setCurrentItem(position);
		
	}
    
    private void initViews() {
    	pager = (ViewPager) this.findViewById(R.id.pager);
    	pageIndicator = (IconPageIndicator)this.findViewById(R.id.indicator);	
    	this.showPages(bodyParams);	
    }
    
    private void initNavigation() {
        navigationBar = (NavigationBar) this.findViewById(R.id.navibar);
        navigationBar.setNavigationBarListener(this);
        navigationBar.hideRightButton();
    }
    
	@Override
	public void onTick() {
		this.finish();
	}

	@Override
	public void onRightClick() {
	}
	
	@Override
	public void onClick(View v) {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weightdevice_viewpager_activity);
		bodyParams = (ArrayList) this.getIntent().getSerializableExtra("bodyparams");
		// A missing "position" opens the first page; both extras are read before initViews uses
		// them.
		position = this.getIntent().getIntExtra("position", 0);
		
		this.initNavigation();
		this.initViews();
	}	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
