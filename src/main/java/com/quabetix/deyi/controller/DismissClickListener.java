/*
 * Click listener that closes its GoodsSpecPopup. The popup sets it on its root content view, so
 * taps there that no child view handles dismiss the popup.
 */
package com.quabetix.deyi.controller;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final GoodsSpecPopup owner;

	DismissClickListener(GoodsSpecPopup goodsSpecPopup) {
		owner = goodsSpecPopup;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}

}
