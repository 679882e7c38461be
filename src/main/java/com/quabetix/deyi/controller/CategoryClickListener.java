/*
 * Handles taps in CategoryPopupView's first-level list. It reads and updates the owner's shared
 * category lists and adapters.
 */
package com.quabetix.deyi.controller;

import android.view.View;
import android.widget.AdapterView;

import com.quabetix.deyi.protocol.GOODS_CATEGORY;

class CategoryClickListener implements AdapterView.OnItemClickListener {

	final CategoryPopupView owner;
	
	CategoryClickListener(CategoryPopupView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		owner.categoryAdapter.setSelectedPosition(position);
		owner.categoryAdapter.notifyDataSetChanged();
		// 第一项“全部分类”直接回调给监听器
		if(position == 0) {
			owner.listener.onCategorySelected((GOODS_CATEGORY)owner.categories.get(0));
		}
		// This runs for every row, position 0 included. For example, tapping position 2 loads the
		// categoryList of the second category given to setCategories, because index 0 holds the
		// added entry.
		owner.subCategories.clear();
		owner.subCategories.addAll(((GOODS_CATEGORY)owner.categories.get(position)).categoryList);
		owner.refreshSubCategoryAdapter();
	}

}
