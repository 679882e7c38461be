/*
 * Pages a fixed list of fragments, hiding a fragment when its page leaves and showing it again
 * when the page returns.
 */
package com.quabetix.deyi.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class DynamicPagerAdapter extends FragmentPagerAdapter{

	private ArrayList fragments;
	private FragmentManager manager;

	private static final String[] titles = {"所有动态","好友动态","关注的人"};
	
	public DynamicPagerAdapter(FragmentManager fm , ArrayList fragments) {
		super(fm);
		this.fragments = fragments;
		this.manager = fm;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Fragment fragment = getItem(position);

		// Fragments are only hidden, not destroyed
		this.manager.beginTransaction().hide(fragment).commit();
	}
	
	@Override
	public int getCount() {
		return this.fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) this.fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles repeat every three pages: position 4 gives 4 % 3 = 1, the second title.
		return titles[position%titles.length];
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		// The base class adds or reattaches the fragment, and the separate transaction that
		// follows undoes any earlier hide.
		Fragment fragment = (Fragment)super.instantiateItem(container, position);

		
		this.manager.beginTransaction().show(fragment).commit();
		
		return fragment;
	}
}
