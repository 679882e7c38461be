/*
 * Opens the full goods list filtered to hot goods when the hot section title is tapped, starting
 * it from the holder's activity.
 */
package com.quabetix.deyi.fragment;

import android.content.Intent;
import android.view.View;

import com.quabetix.deyi.activity.goodDetail.AllGoodsActivity;
import com.quabetix.deyi.protocol.GOODS_FILTER;

class HotTitleClickListener implements View.OnClickListener {

	final MallHotSectionHolder holder;

	HotTitleClickListener(final MallHotSectionHolder holder) {

		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent(holder.activity,AllGoodsActivity.class);
		// The filter value "is_hot" is the same one MallFragment.onClick sets for this button id.
		intent.putExtra("goods_type", new GOODS_FILTER("is_hot"));
		holder.activity.startActivity(intent);
	}

}
