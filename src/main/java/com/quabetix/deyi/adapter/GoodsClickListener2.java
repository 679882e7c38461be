package com.quabetix.deyi.adapter;

import android.view.View;

import com.quabetix.deyi.protocol.GOODS;

/**
 * Forwards a click to the owner's listener with the GOODS captured when this listener was built.
 */
class GoodsClickListener2 implements View.OnClickListener {

	final GoodsAdapter2 owner;
	final GOODS goods;

	GoodsClickListener2(GoodsAdapter2 owner, GOODS goods) {
		this.owner = owner;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		// The listener is read at click time, so it must be set by the first click.
		this.owner.listener.onGoodsSelected(goods);
	}

}
