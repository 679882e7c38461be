/*
 * Callback for taps on a goods row's action label.
 */
package com.quabetix.deyi.adapter;

import com.quabetix.deyi.protocol.GOODS;

public interface OnGoodsClickListener {
	void onGoodsClick(GOODS good);
}
