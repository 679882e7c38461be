/*
 * Raises one cart row's quantity by one, capped at the item's goods_number. It writes the result
 * to both the GOODS object and the row text, then calls the adapter listener's onRefresh.
 */
package com.quabetix.deyi.adapter;

import android.view.View;
import android.widget.Toast;

import com.quabetix.deyi.protocol.GOODS;

class GoodsAddClickListener implements View.OnClickListener {

	final CartGoodsViewHolder holder;
	final CartGoodsAdapter adapter;
	final GOODS goods;

	GoodsAddClickListener(CartGoodsAdapter adapter, CartGoodsViewHolder holder, GOODS goods) {
		this.adapter = adapter;
		this.holder = holder;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		int count = Integer.parseInt(this.holder.countText.getText().toString().trim());
		count++;
		// For example, text 5 with goods_number 5 gives 6, which is capped back to 5 and a toast
		// is shown.
		if(count>goods.goods_number) {
			count = goods.goods_number;
			Toast.makeText(adapter.context, "没有库存了", Toast.LENGTH_SHORT).show();
		}
		goods.buy_goods_number = count;
		this.holder.countText.setText(count + "");

		
		this.adapter.listener.onRefresh();
	}
}
