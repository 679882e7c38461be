/*
 * Sends a tap on a goods row's action label to the adapter's OnGoodsClickListener, along with the
 * item at that row's position.
 */
package com.quabetix.deyi.adapter;

import android.view.View;

import com.quabetix.deyi.protocol.GOODS;

class GoodsClickListener implements View.OnClickListener {
	final GoodsAdapter adapter;
	final int position;
	
	GoodsClickListener(GoodsAdapter adp,int pos) {
		adapter = adp;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		GOODS good = (GOODS) adapter.goods.get(position);
		adapter.listener.onGoodsClick(good);
	}

}
