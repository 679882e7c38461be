/*
 * Holds the views of one cart row. They are found once when the row is inflated and kept as the
 * row's tag, so getView can bind again without new lookups.
 */
package com.quabetix.deyi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.belraria.framework.ui.view.image.RoundImageView;

/**
 * 类 : CartGoodsViewHolder
 * 功能: 购物车商品 >> 1个item（数量加减、选择）
 */
class CartGoodsViewHolder {
	final CartGoodsAdapter adapter;
	CartGoodsViewHolder(CartGoodsAdapter adp) {
		adapter = adp;
	}

	RoundImageView image;
	TextView nameText;
	TextView brandText;
	TextView skuText;
	/**
	 * Shows the quantity as plain integer text, which the add and subtract handlers parse back.
	 */
	TextView countText;
	TextView subtractButton;
	TextView addButton;
	TextView priceText;
	TextView marketPriceText;
	ImageView selectIcon;
	ImageView itemLayout;
	TextView integralText;
}
