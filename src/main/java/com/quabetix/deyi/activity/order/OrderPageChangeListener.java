/*
 * Page-change listener for the order screen's pager: when a page is selected it logs the string
 * form of the fragment at that index in the activity's fragments list, and the scroll callbacks do
 * nothing.
 */
package com.quabetix.deyi.activity.order;

import android.support.v4.view.ViewPager;
import android.util.Log;

// 滑动切换Fragment的事件
class OrderPageChangeListener implements ViewPager.OnPageChangeListener {
	final OrderActivity activity;

	OrderPageChangeListener(OrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		Log.i("tag", activity.fragments.get(position).toString());
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
