/*
 * Pages the order fragments from the caller's list under four tab titles, with the page count
 * following the list size.
 */
package com.quabetix.deyi.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class OrderPagerAdapter extends FragmentPagerAdapter {

	private static final String[] titles = { "待支付", "待收货","退款／售后", "全部订单" };
	private ArrayList fragments;

	public OrderPagerAdapter(FragmentManager fm, ArrayList list) {
		super(fm);
		fragments = list;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps the lookup in range past four pages; for example, position 5 reuses
		// titles[1].
		return titles[position % titles.length];
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}
}
