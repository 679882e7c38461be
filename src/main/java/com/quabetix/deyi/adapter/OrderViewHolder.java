/*
 * Holds one order row's picture and text views, found once at inflation and kept as the row's tag
 * so getView can reuse them.
 */
package com.quabetix.deyi.adapter;

import android.widget.TextView;

import com.belraria.framework.ui.view.image.RoundImageView;

/**
 * 类 : OrderViewHolder
 * 功能: 订单管理列表view
 */
class OrderViewHolder {
	final OrderAdapter adapter;
	OrderViewHolder(OrderAdapter adp) {
		adapter = adp;
	}
	
	public RoundImageView image;
	public TextView timeText;
	public TextView orderSnText;
	public TextView amountText;
	public TextView amountAltText;
	public TextView payMethodText;
	
    public TextView statusText;
	

}
