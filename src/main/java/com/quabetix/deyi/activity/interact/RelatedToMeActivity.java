/*
 * Hosts three fragments in a ViewPager with a tab indicator: the user's own dynamics, comments and
 * likes. It also shows an unread-reply banner. The activity registers on EventBus at the end of
 * onCreate and unregisters in onDestroy. While registered, each EventXpgmsg passes its
 * unreadReplySum to showUnreadCount.
 */
package com.quabetix.deyi.activity.interact;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.belraria.framework.ui.view.viewpagerindicator.TabPageIndicator;
import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.adapter.RelatedToMePagerAdapter;
import com.quabetix.deyi.broadcastEvent.EventXpgmsg;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.fragment.comment.CommentFragment;
import com.quabetix.deyi.fragment.comment.MyDynamicFragment;
import com.quabetix.deyi.fragment.comment.NiceListFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

public class RelatedToMeActivity extends BaseActivity implements AutoPlayCallback{
	private NavigationBar navigationBar;
	private TextView unreadView;
	private TabPageIndicator tabIndicator;
	private ViewPager viewPager;
	private RelatedToMePagerAdapter pagerAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_related_to_me);
		initNavigationBar();
		initViews();
		// Registered after initViews, so unreadView already exists when the first event is
		// delivered.
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	private void initViews(){
		unreadView = (TextView)findViewById(R.id.unreadView);
		tabIndicator = (TabPageIndicator)findViewById(R.id.tabIndicator);
		viewPager = (ViewPager)findViewById(R.id.viewPager);
		tabIndicator.setLinePaintColor(getResources().getColor(R.color.main_color));
		pagerAdapter = new RelatedToMePagerAdapter(getSupportFragmentManager(), createFragments());
		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(viewPager);
	}
	
	private void initNavigationBar() {
		this.navigationBar = (NavigationBar) this.findViewById(R.id.navigationBar);
		this.navigationBar.setNavigationBarListener(this);
	}
	
	@Subscribe
	public void onEventMainThread(EventXpgmsg event) {
		this.showUnreadCount(event.xgpmessage.unreadReplySum);
	}
	
	/**
	 * Zero or a negative count hides the banner; for example, 3 makes it visible with the text
	 * "3条未读消息".
	 */
	public void showUnreadCount(int count){
		if(count > 0){
			unreadView.setVisibility(View.VISIBLE);
			unreadView.setText(count + "条未读消息");
		}else{
			unreadView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onTick() {
		this.finish();
	}

	@Override
	public void onRightClick() {

	}
	
	/**
	 * Page order follows insertion order: own dynamics, then comments, then likes.
	 */
	public ArrayList createFragments(){
		ArrayList fragments = new ArrayList();
		MyDynamicFragment myDynamicFragment = new MyDynamicFragment();
		CommentFragment commentFragment = new CommentFragment();
		NiceListFragment niceListFragment = new NiceListFragment();
		fragments.add(myDynamicFragment);
		fragments.add(commentFragment);
		fragments.add(niceListFragment);
		return fragments;
	}
}
