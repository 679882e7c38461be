/*
 * Lowers a cart row's quantity by one, reading the current value back from the row's count text.
 */
package com.quabetix.deyi.adapter;

import android.view.View;

import com.quabetix.deyi.protocol.GOODS;

class GoodsSubtractClickListener implements View.OnClickListener {
	final CartGoodsViewHolder holder;
	final CartGoodsAdapter adapter;
	final GOODS goods;

	GoodsSubtractClickListener(CartGoodsAdapter adapter, CartGoodsViewHolder holder, GOODS goods) {
		this.adapter = adapter;
		this.holder = holder;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		int count = Integer.parseInt(this.holder.countText.getText().toString().trim());
		// The quantity never goes below 1; at 1 nothing changes, yet onRefresh is still called.
		if (count > 1) {
			count--;
			goods.buy_goods_number = count;
			this.holder.countText.setText(count + "");
		}
		this.adapter.listener.onRefresh();
	}
}
