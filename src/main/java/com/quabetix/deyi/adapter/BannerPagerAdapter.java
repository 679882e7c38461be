/*
 * Feeds a ViewPager from views added in batches, keeping a parallel list with one resource id per
 * view for an icon page indicator. addPage appends the views and the same number of copies of the
 * id. Because of this, index i in both lists describes the same page.
 */
package com.quabetix.deyi.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belraria.framework.ui.view.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter implements IconPagerAdapter {

	Context context;
	LayoutInflater inflater;
	private ArrayList pageIds = new ArrayList();
	private ArrayList views = new ArrayList();

	public BannerPagerAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	private void fillPageIds(int size, int resourceId) {
		for (int i = 0; i < size; i++)
			this.pageIds.add(resourceId);
	}

	// resource id stored for the page at this index
	@Override
	public int getIconResId(int index) {
		return ((Integer) this.pageIds.get(index)).intValue();
	}

	/**
	 * Pages are appended in order, and fillPageIds is given the number of views appended.
	 */
	public void addPage(ArrayList list, int resourceId) {
		this.views.addAll(list);
		fillPageIds(list.size(), resourceId);
	}

	@Override
	public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
		arg0.removeView((View) this.views.get(arg1));
	}

	@Override
	public int getCount() {
		return this.views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup arg0, int arg1) {
		// The stored view itself serves as the page key, which is why isViewFromObject compares by
		// identity. destroyItem removes that same view from the container by index.
		View localView = (View) this.views.get(arg1);
		arg0.addView(localView);
		return localView;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

}
