/*
 * Receives the GOODS item whose cell was tapped in GoodsGridAdapter.
 */
package com.quabetix.deyi.adapter;

import com.quabetix.deyi.protocol.GOODS;

public interface GoodsActionListener {
	public void onGoodsClick(GOODS goods);
}
