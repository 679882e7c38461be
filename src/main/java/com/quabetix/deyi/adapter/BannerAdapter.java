package com.quabetix.deyi.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.belraria.framework.ui.view.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;

/**
 * Banner pages for AutoPlayScrollView: [copy of the last view, views..., copy of the first view],
 * so the banner wraps around. Only the real pages get the indicator icon.
 */
public class BannerAdapter extends PagerAdapter implements IconPagerAdapter {

	private ArrayList<View> views = new ArrayList<View>();
	private int iconRes;

	public void setData(ArrayList<View> list, View first, View last, int iconRes) {
		this.views.clear();
		this.views.add(last);
		this.views.addAll(list);
		this.views.add(first);
		this.iconRes = iconRes;
		notifyDataSetChanged();
	}

	@Override
	public int getIconResId(int index) {
		return index == 0 || index == views.size() - 1 ? 0 : iconRes;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
