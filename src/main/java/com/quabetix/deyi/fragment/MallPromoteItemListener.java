/*
 * Starts the goods detail screen for the promoted item at a fixed slot index. It takes the
 * goods_id from the holder's promote list as that list stands when tapped.
 */
package com.quabetix.deyi.fragment;

import android.content.Intent;
import android.view.View;

import com.quabetix.deyi.activity.goodDetail.GoodsDetail_Activity;
import com.quabetix.deyi.protocol.MALL_INDEX;

class MallPromoteItemListener implements View.OnClickListener{
	
	final MallPromoteHolder holder;
	final int index;

	MallPromoteItemListener(MallPromoteHolder holder,int position){
		
		this.holder = holder;
		this.index = position;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(holder.activity, GoodsDetail_Activity.class);
		// Requires bindMall to have set promoteList first.
		intent.putExtra("goods_id", ((MALL_INDEX) holder.promoteList.get(this.index)).goods_id);
		holder.activity.startActivity(intent);
		
	}

}
