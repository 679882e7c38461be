/*
 * Handles taps in CategoryPopupView's second-level list. It shows the tapped GOODS_CATEGORY's
 * cate_name in a short toast, then passes that entry to the owner's listener.
 */
package com.quabetix.deyi.controller;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.quabetix.deyi.protocol.GOODS_CATEGORY;

class SubCategoryClickListener implements AdapterView.OnItemClickListener {

	final CategoryPopupView owner;
	
	SubCategoryClickListener(CategoryPopupView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		Toast.makeText(owner.activity, ((GOODS_CATEGORY)owner.subCategories.get(position)).cate_name, Toast.LENGTH_SHORT).show();
		// The popup stays open after reporting, and the listener must already be set.
		owner.listener.onCategorySelected((GOODS_CATEGORY)owner.subCategories.get(position));
	}

}
