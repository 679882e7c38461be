/*
 * When the block's header is tapped, opens the all-goods screen filtered to new goods, passing a
 * GOODS_FILTER built from "is_new" as the "goods_type" extra.
 */
package com.quabetix.deyi.fragment;

import android.content.Intent;
import android.view.View;

import com.quabetix.deyi.activity.goodDetail.AllGoodsActivity;
import com.quabetix.deyi.protocol.GOODS_FILTER;

class MallNewGoodsMoreListener implements View.OnClickListener{
	
	final MallNewGoodsHolder holder;
	
	MallNewGoodsMoreListener(MallNewGoodsHolder holder){
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(holder.activity, AllGoodsActivity.class);
		intent.putExtra("goods_type", new GOODS_FILTER("is_new"));
		holder.activity.startActivity(intent);
		
	}

}
