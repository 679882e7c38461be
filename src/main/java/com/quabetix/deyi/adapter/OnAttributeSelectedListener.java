/*
 * Receives the attribute group and the index of its selected option.
 */
package com.quabetix.deyi.adapter;

import com.quabetix.deyi.protocol.GOODS_ATTR;

public interface OnAttributeSelectedListener {
	public void onAttributeSelected(GOODS_ATTR attr, int position);
}
