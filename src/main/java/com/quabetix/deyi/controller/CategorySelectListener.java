/*
 * Callback receiving the GOODS_CATEGORY picked in either of CategoryPopupView's lists.
 */
package com.quabetix.deyi.controller;

import com.quabetix.deyi.protocol.GOODS_CATEGORY;

public interface CategorySelectListener {
	public void onCategorySelected(GOODS_CATEGORY cate);
}
