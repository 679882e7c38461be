/*
 * Opens the goods detail page for a goods item tapped in the mall's recommended grid, passing its
 * goods_id.
 */
package com.quabetix.deyi.fragment;

import android.content.Intent;

import com.quabetix.deyi.activity.goodDetail.GoodsDetail_Activity;
import com.quabetix.deyi.adapter.GoodsActionListener;
import com.quabetix.deyi.protocol.GOODS;

class MallGoodsClickListener implements GoodsActionListener {

	final MallFragment fragment;

	MallGoodsClickListener(final MallFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public void onGoodsClick(GOODS goods) {
		// A null goods is ignored.
		if(goods!=null){
			Intent intent = new Intent(fragment.getActivity(), GoodsDetail_Activity.class);
			intent.putExtra("goods_id", goods.goods_id);
			fragment.startActivity(intent);
		}
		
	}

}
