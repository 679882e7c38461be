/*
 * Builds each category row as a bare TextView, given padding and a black text colour only when no
 * recycled view is passed in. The one row whose position equals selectedPosition is tinted.
 * setSelectedPosition does not redraw the list, so the highlight moves on the next getView.
 */
package com.quabetix.deyi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quabetix.deyi.R;
import com.quabetix.deyi.protocol.GOODS_CATEGORY;

import java.util.ArrayList;

/**
 * 一级商品分类列表（CategoryPopupView 左侧），点中的一行高亮。
 */
public class CategoryAdapter extends BaseAdapter {
	protected Context context;
	protected ArrayList categories;
	/**
	 * -1 matches no position, so no row is highlighted until a position is set.
	 */
	private int selectedPosition = -1;

	public CategoryAdapter(Context context, ArrayList categories) {
		this.context = context;
		this.categories = categories;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast assumes any recycled view is a TextView this adapter made.
		TextView text = (TextView) convertView;
		if (text == null) {
			text = new TextView(context);
			int padding = com.belraria.framework.util.DensityUtil.dip2px(context, 12.0f);
			text.setPadding(padding, padding, padding, padding);
			text.setTextColor(context.getResources().getColor(R.color.black));
		}
		text.setText(((GOODS_CATEGORY) categories.get(position)).cate_name);
		// The background is set on every bind, white when the row is not selected, so a recycled
		// row does not keep an old highlight.
		text.setBackgroundColor(position == selectedPosition
				? context.getResources().getColor(R.color.mall_selected) : 0xFFFFFFFF);
		return text;
	}
}
