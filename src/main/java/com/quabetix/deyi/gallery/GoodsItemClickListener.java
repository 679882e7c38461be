/*
 * Opens GoodsDetail_Activity for one entry of an adapter's goods list, passing that entry's
 * goods_id as the "goods_id" extra.
 */
package com.quabetix.deyi.gallery;

import android.content.Intent;
import android.view.View;

import com.quabetix.deyi.activity.goodDetail.GoodsDetail_Activity;
import com.quabetix.deyi.protocol.GOODS;

class GoodsItemClickListener implements View.OnClickListener {

	final GoodsImageAdapter adapter;
	final int position;

	GoodsItemClickListener(GoodsImageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View paramView) {
		Intent goods_detail = new Intent(adapter.context,
				GoodsDetail_Activity.class);
		// The position is looked up only when clicked, so changes made to the shared list after
		// createViews change which item opens.
		goods_detail.putExtra("goods_id", ((GOODS) adapter.goods.get(position)).goods_id);
		adapter.context.startActivity(goods_detail);
	}

}
