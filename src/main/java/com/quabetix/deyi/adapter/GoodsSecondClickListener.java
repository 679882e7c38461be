/*
 * Forwards a tap on the right cell of a goods row to the adapter's listener, passing the GOODS
 * item bound to that cell.
 */
package com.quabetix.deyi.adapter;

import android.view.View;

import com.quabetix.deyi.protocol.GOODS;

class GoodsSecondClickListener implements View.OnClickListener {

	final GoodsGridAdapter adapter;
	final GOODS goods;

	GoodsSecondClickListener(GoodsGridAdapter adapter, GOODS goods) {
		this.adapter = adapter;
		this.goods = goods;
	}

	public void onClick(View v) {

		adapter.listener.onGoodsClick(goods);
	}
}
