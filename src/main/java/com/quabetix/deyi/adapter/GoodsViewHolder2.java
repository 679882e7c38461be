package com.quabetix.deyi.adapter;

import android.widget.TextView;

import com.belraria.framework.ui.view.image.RoundImageView;

/**
 * 类 : GoodsViewHolder2
 * 功能: 商品展示 >> 1个item
 */
class GoodsViewHolder2 {
	final GoodsAdapter adapter;
	GoodsViewHolder2(GoodsAdapter adp) {
		adapter = adp;
	}

	/**
	 * Found once per inflated row. actionText gets a fresh click listener on every bind.
	 */
	RoundImageView image;
	TextView nameText;
	TextView attrText;
	TextView priceText;
	TextView actionText;
}
