/*
 * Pages the caller's fragments under three titles and matching tab icons for an icon pager
 * indicator. Pages leaving the window are hidden rather than detached, and shown again when
 * instantiated, so each fragment stays in its FragmentManager.
 */
package com.quabetix.deyi.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.belraria.framework.ui.view.viewpagerindicator.IconPagerAdapter;
import com.quabetix.deyi.R;

import java.util.ArrayList;

public class RelatedToMePagerAdapter extends FragmentPagerAdapter implements
		IconPagerAdapter {

	private FragmentManager fragmentManager;

	private static final String[] titles = { "我的动态", "评论", "赞" };

	private static final int icons[] = { R.drawable.btn_nav_circle,
			R.drawable.btn_nav_comment, R.drawable.btn_home_praise_selected, };

	private ArrayList fragments;

	public RelatedToMePagerAdapter(FragmentManager fm, ArrayList fragmentList) {
		super(fm);
		fragments = fragmentList;
		fragmentManager = fm;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

	@Override
	public int getIconResId(int index) {

		return icons[index];
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Fragment fragment = getItem(position);
		fragmentManager.beginTransaction().hide(fragment).commit();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The superclass adds the fragment or finds the existing one by tag, and the show then
		// reverses an earlier hide.
		Fragment fragment = (Fragment) super.instantiateItem(container,
				position);
		fragmentManager.beginTransaction().show(fragment).commit();
		return fragment;
	}

}
