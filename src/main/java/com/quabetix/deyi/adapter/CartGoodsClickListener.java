/*
 * Forwards a tap to the owning CartGoodsAdapter's listener field, passing the goods captured when
 * this listener was created.
 */
package com.quabetix.deyi.adapter;

import android.view.View;

import com.quabetix.deyi.protocol.GOODS;

class CartGoodsClickListener implements View.OnClickListener {

	final CartGoodsAdapter owner;
	final GOODS goods;

	CartGoodsClickListener(CartGoodsAdapter owner, GOODS goods) {
		this.owner = owner;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		this.owner.listener.onGoodsSelected(goods);
	}

}
