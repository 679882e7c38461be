/*
 * Opens the goods detail screen when a row of the cart list is tapped, reading the goods id at the
 * tapped position from the activity's cart model.
 */
package com.quabetix.deyi.activity.shoppingCart;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quabetix.deyi.activity.goodDetail.GoodsDetail_Activity;
import com.quabetix.deyi.protocol.GOODS;

class CartItemClickListener implements AdapterView.OnItemClickListener {
	final MyCartActivity activity;

	CartItemClickListener(MyCartActivity myCartActivity) {
		this.activity = myCartActivity;
	}

	@Override
	public void onItemClick(AdapterView adapterview1, View view, int i, long l) {
		Intent intent = new Intent(this.activity, GoodsDetail_Activity.class);
		// The position indexes cartModel.cartList directly, so that list must hold the same rows,
		// in the same order, as the adapter.
		intent.putExtra("goods_id", ((GOODS) this.activity.cartModel.cartList.get(i)).goods_id);
		this.activity.startActivity(intent);
	}
}
