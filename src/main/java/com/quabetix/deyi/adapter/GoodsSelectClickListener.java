/*
 * Toggles a cart item's isSelect flag, sets the row's select icon to match, then notifies the
 * adapter listener through onRefresh.
 */
package com.quabetix.deyi.adapter;

import android.view.View;

import com.quabetix.deyi.R;
import com.quabetix.deyi.protocol.GOODS;

class GoodsSelectClickListener implements View.OnClickListener{
	final GOODS goods;
	final CartGoodsViewHolder holder;
	final CartGoodsAdapter adapter;
	GoodsSelectClickListener(CartGoodsAdapter adapter, GOODS goods, CartGoodsViewHolder holder) {
		this.adapter = adapter;
		this.goods = goods;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The icon always follows the new flag value, so the icon and the model stay in step on
		// each click.
		if (!goods.isSelect) {
			goods.isSelect = true;
			holder.selectIcon.setImageResource(R.drawable.goods_selected);
		} else {
			goods.isSelect = false;
			holder.selectIcon.setImageResource(R.drawable.goods_unselected);
		}
		
		adapter.listener.onRefresh();
	}

}
