/*
 * Adds nothing to CategoryAdapter, so sub-category rows get the same TextView binding and
 * single-row highlight.
 */
package com.quabetix.deyi.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * 二级商品分类列表（CategoryPopupView 右侧），每行一个子分类名。
 */
public class SubCategoryAdapter extends CategoryAdapter {

	public SubCategoryAdapter(Context context, ArrayList subCategories) {
		super(context, subCategories);
	}
}
