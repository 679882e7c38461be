/*
 * Hosts a search box above three paged tabs joined by a tab indicator: two dynamic lists of types
 * 0 and 1, and the followed-users list. The search button, any editor action in the box, and
 * clearing the box to empty all call search. search copies the box text into every dynamic tab and
 * reloads only the tab now shown; the other tabs use the new keyword on their next fetch. The
 * navigation bar's right button opens RelatedToMeActivity.
 */
package com.quabetix.deyi.fragment.comment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belraria.framework.ui.view.viewpagerindicator.TabPageIndicator;
import com.umeng.analytics.MobclickAgent;
import com.quabetix.BeeFramework.fragment.BaseFragment;
import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.interact.RelatedToMeActivity;
import com.quabetix.deyi.adapter.DynamicPagerAdapter;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.widget.ClearEditText;

import java.util.ArrayList;

public class InteractionSearchFragment extends BaseFragment implements View.OnClickListener,AutoPlayCallback {
	
 
    private TabPageIndicator tabIndicator;
    private ViewPager viewPager;
	private NavigationBar navigationBar;
	private DynamicPagerAdapter pagerAdapter;
	/**
	 * Public and read by search; SearchActionListener and SearchClearListener listen to it.
	 */
	public ClearEditText searchBox;
	private ImageView searchButton;
		
	
	
	
	private void initNavigationBar(View paramView)
	{
		this.navigationBar = ((NavigationBar)paramView.findViewById(R.id.navigation_bar));
		this.navigationBar.setNavigationBarListener(this);
	}
	
	
	  private void initViews(View paramView)
	  {
	    this.viewPager = ((ViewPager)paramView.findViewById(R.id.pager));
	    this.tabIndicator = ((TabPageIndicator)paramView.findViewById(R.id.home_tabs));
	    this.tabIndicator.setLinePaintColor(getResources().getColor(R.color.mm_title_green));
	    // The pager adapter gets fresh fragment instances from createFragmentList, in tab order.
	    this.pagerAdapter = new DynamicPagerAdapter(getFragmentManager(), createFragmentList());
	    this.viewPager.setAdapter(this.pagerAdapter);
	    this.tabIndicator.setViewPager(this.viewPager);
	    this.searchBox=(ClearEditText)paramView.findViewById(R.id.search_bar);
	    this.searchButton=(ImageView)paramView.findViewById(R.id.search_button);
	    this.searchButton.setOnClickListener(this);
	    this.searchBox.setOnEditorActionListener(new SearchActionListener(this));
	    this.searchBox.setOnClearEditTextListener(new SearchClearListener(this));
	    
	  }
	
	private void initExtras()
	{}
	
	final void search(){
		for(int i=0;i<this.pagerAdapter.getCount();i++){
	    	// The followed-users tab takes no keyword and is skipped.
	    	if(this.pagerAdapter.getItem(i) instanceof DynamicCommentFragment){
	    		  DynamicCommentFragment fragment= (DynamicCommentFragment)this.pagerAdapter.getItem(i);
	    		  fragment.setKeyword(this.searchBox.getText().toString());
	    		  // Only the visible tab fetches now; the others keep the keyword until their next
	    		  // refresh or load.
	    		  if(i==this.tabIndicator.getmCurrentPage()){
	    			  fragment.reloadDynamics();
	    		  }
	    	}
	    	
	    }
		// The keyboard is hidden after every search, even when no tab reloaded.
		hideKeyboard();
	}
	
	 public ArrayList createFragmentList(){
	    // Tab order: index 0 is type 0, index 1 is type 1, and index 2 is the followed-users list.
	    DynamicCommentFragment myfollowFragment = new DynamicCommentFragment(0);
	    DynamicCommentFragment aroundFragment = new DynamicCommentFragment(1);
	    FollowListFragment followFragment = new FollowListFragment();
	    ArrayList localArrayList = new ArrayList();
	    localArrayList.add(myfollowFragment);
	    localArrayList.add(aroundFragment);
	    localArrayList.add(followFragment);
	    return localArrayList;
	  }


	@Override
	public void onClick(View v) {
		// Only the search button is handled; other views routed here do nothing.
		switch (v.getId()) {
		case R.id.search_button:
			search();
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.page_interaction_search, null);
		this.initNavigationBar(view);	
		this.initViews(view);
		this.initExtras();
		return view;
	}
	
	/**
	 * Auto-play ticks are ignored.
	 */
	@Override
	public void onTick() {
	}

	@Override
	public void onRightClick() {
		// The navigation bar calls this right-button handler through setNavigationBarListener.
		startActivity(new Intent(getActivity(), RelatedToMeActivity.class));
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Reports page pause and resume to Umeng analytics.
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(getActivity());
	}
}
