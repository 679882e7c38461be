/*
 * Holds one refund row's time, status, picture, name, quantity and two amount views, looked up
 * once and kept as the row's tag.
 */
package com.quabetix.deyi.adapter;

import android.widget.TextView;

import com.belraria.framework.ui.view.image.RoundImageView;

/**
 * 类 : RefundViewHolder
 * 功能: 退款列表view
 */
class RefundViewHolder {
	final RefundAdapter adapter;
	RefundViewHolder(RefundAdapter adp) {
		adapter = adp;
	}
	
	public TextView timeText;
   public TextView statusText;
   public RoundImageView image;
   public TextView nameText;
   public TextView countText;
   public TextView amountText;
   public TextView refundAmountText;

}
