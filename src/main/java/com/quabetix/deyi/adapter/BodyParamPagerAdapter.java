/*
 * Feeds a ViewPager one full-page view per BODY_PARAM, showing a large icon, name, description,
 * result, advice and formatted value, and supplies each page's indicator icon through
 * IconPagerAdapter. setData stores the list and fills pageTypes with the same type value once per
 * entry, so getIconResId returns that value for every page. instantiateItem inflates a fresh page,
 * adds it to the container and returns the view itself as the page key. isViewFromObject compares
 * that key by identity, and destroyItem removes it.
 */
package com.quabetix.deyi.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belraria.framework.ui.view.viewpagerindicator.IconPagerAdapter;
import com.quabetix.deyi.R;
import com.quabetix.deyi.protocol.BODY_PARAM;
import com.quabetix.deyi.util.format.PriceFormatter;

import java.util.ArrayList;

public class BodyParamPagerAdapter extends PagerAdapter implements IconPagerAdapter {

	/**
	 * Null until setData runs; getCount and instantiateItem read it directly.
	 */
	private ArrayList params;
	/**
	 * Holds one Integer type per page, read back and unboxed by getIconResId(position).
	 */
	private ArrayList pageTypes = new ArrayList();
	Context context;
	LayoutInflater inflater;

	public BodyParamPagerAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	private void addPageTypes(int count, int type) {
		for (int i = 0; i < count; i++) {
			pageTypes.add(type);
		}
	}
	
	@Override
	public int getIconResId(int position) {
		// Unboxes the stored Integer; position must be below the size of the list from the latest
		// setData call.
		return (Integer) pageTypes.get(position);
	}

	/**
	 * Must run before the pager asks for getCount, which reads params. Types from an earlier
	 * call are replaced: calls with 2 and then 3 params leave 3 types, all from the latest
	 * call.
	 */
	public void setData(ArrayList params, int type) {
		this.params = params;
		pageTypes.clear();
		addPageTypes(this.params.size(), type);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return params.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// No page view is reused; each one is inflated anew and lives only while the pager keeps
		// it attached.
		View view = inflater.inflate(R.layout.body_param_pager_row, null);

		ImageView iconImage = (ImageView) view.findViewById(R.id.big_icon);
		TextView nameText = (TextView) view.findViewById(R.id.name);
		TextView valueText = (TextView) view.findViewById(R.id.value);
		TextView resultText = (TextView) view.findViewById(R.id.desc);
		TextView advText = (TextView) view.findViewById(R.id.advice);
		TextView nameDescText = (TextView) view.findViewById(R.id.name_desc);

		BODY_PARAM param = (BODY_PARAM) params.get(position);

		iconImage.setImageResource(param.bigiconId);
		nameText.setText(param.name);
		resultText.setText(param.result_desc);
		nameDescText.setText(param.name_desc);
		advText.setText(param.advice);
		valueText.setText(PriceFormatter.formatDecimal(param.value)+param.value_unit);

		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}
}
