/*
 * Caches the photo view and the always-hidden delete icon of one return-photo cell.
 */
package com.quabetix.deyi.adapter;

import android.widget.ImageView;

import com.belraria.framework.ui.view.image.RoundImageView;

/**
 * 类 : ReturnImageViewHolder
 * 功能: 退货图照片view
 */
class ReturnImageViewHolder {
	final ReturnImageAdapter adapter;
    ReturnImageViewHolder(ReturnImageAdapter adp) {
		adapter = adp;
	}
	
	public RoundImageView image;
	public ImageView deleteIcon;
	

}
