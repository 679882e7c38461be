/*
 * Opens the goods detail page for one hot-section image, passing the goods_id of the entry at this
 * listener's fixed position in the holder's hotGoods list.
 */
package com.quabetix.deyi.fragment;

import android.content.Intent;
import android.view.View;

import com.quabetix.deyi.activity.goodDetail.GoodsDetail_Activity;
import com.quabetix.deyi.protocol.MALL_INDEX;

class HotItemClickListener implements View.OnClickListener {

	final MallHotSectionHolder holder;
	final int position;

	HotItemClickListener(final MallHotSectionHolder holder,
			int position) {

		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(holder.activity,
				GoodsDetail_Activity.class);
		// The list is read at click time, so it uses the entries from the latest showHotGoods and
		// needs that call to have run.
		intent.putExtra("goods_id", ((MALL_INDEX) holder.hotGoods.get(position)).goods_id);
		holder.activity.startActivity(intent);
	}
}
