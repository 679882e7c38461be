/*
 * Callbacks for cart rows: a tapped goods item, and a refresh request.
 */
package com.quabetix.deyi.adapter;

import com.quabetix.deyi.protocol.GOODS;

public interface CartGoodsActionListener {
	void onGoodsSelected(GOODS goods);
	void onRefresh();
}
