/*
 * Opens the goods detail screen for one new-goods slot, passing that slot's goods_id under the
 * "goods_id" key.
 */
package com.quabetix.deyi.fragment;

import android.content.Intent;
import android.view.View;

import com.quabetix.deyi.activity.goodDetail.GoodsDetail_Activity;
import com.quabetix.deyi.protocol.MALL_INDEX;

class MallNewGoodsItemListener implements View.OnClickListener{
	
	final MallNewGoodsHolder holder;
	final int index;
	
	MallNewGoodsItemListener(MallNewGoodsHolder holder,int position){
		this.holder = holder;
		this.index = position;
	}

	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(holder.activity, GoodsDetail_Activity.class);
		// The list is read when the tap happens, so it reflects the latest bindMall, not the state
		// at construction.
		intent.putExtra("goods_id", ((MALL_INDEX) holder.newGoodsList.get(this.index)).goods_id);
		holder.activity.startActivity(intent);
		
	}

}
