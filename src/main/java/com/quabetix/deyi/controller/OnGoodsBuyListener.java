/*
 * Callback GoodsSpecPopup invokes with its current goods item when buy is tapped.
 */
package com.quabetix.deyi.controller;

import com.quabetix.deyi.protocol.GOODS;

public interface OnGoodsBuyListener {
	
	public void onBuy(GOODS goods);
}
