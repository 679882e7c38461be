/*
 * Sends a tap on the promoted block's header to the all-goods screen, with a GOODS_FILTER made
 * from "is_promote" stored as the "goods_type" extra.
 */
package com.quabetix.deyi.fragment;

import android.content.Intent;
import android.view.View;

import com.quabetix.deyi.activity.goodDetail.AllGoodsActivity;
import com.quabetix.deyi.protocol.GOODS_FILTER;

class MallPromoteMoreListener implements View.OnClickListener{

	final MallPromoteHolder holder;
	
	MallPromoteMoreListener(MallPromoteHolder holder){
		
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(holder.activity, AllGoodsActivity.class);
		intent.putExtra("goods_type", new GOODS_FILTER("is_promote"));
		holder.activity.startActivity(intent);
		
	}

}
