/*
 * Caches the photo view and delete icon of one refund-photo cell for reuse in getView.
 */
package com.quabetix.deyi.adapter;

import android.widget.ImageView;

import com.belraria.framework.ui.view.image.RoundImageView;

/**
 * 类 : RefundImageViewHolder
 * 功能: 退款图照片view
 */
class RefundImageViewHolder {
	final RefundImageAdapter adapter;
	RefundImageViewHolder(RefundImageAdapter adp) {
		adapter = adp;
	}
	
	public RoundImageView image;
	public ImageView deleteIcon;
	

}
