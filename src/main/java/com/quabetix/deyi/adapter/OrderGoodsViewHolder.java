/*
 * Caches the picture, name, attribute, price and action views of one goods row, so recycled rows
 * skip view lookups.
 */
package com.quabetix.deyi.adapter;

import android.widget.TextView;

import com.belraria.framework.ui.view.image.RoundImageView;

/**
 * 类 : OrderGoodsViewHolder
 * 功能: 商品展示 >> 1个item
 */
class OrderGoodsViewHolder {
	final GoodsAdapter adapter;
	OrderGoodsViewHolder(GoodsAdapter adp) {
		adapter = adp;
	}

	RoundImageView image;
	TextView nameText;
	TextView attrText;
	TextView priceText;
	TextView actionText;
}
