/*
 * Shows a full-screen drop-down with a two-level category picker. setCategories fills the shared
 * categories and subCategories lists, which the two adapters display. CategoryClickListener and
 * SubCategoryClickListener read and change those package-private fields and call back through
 * listener. createContentView must have set both ListViews before setCategories or a refresh runs,
 * and setListener must be called before any row is tapped.
 */
package com.quabetix.deyi.controller;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quabetix.deyi.R;
import com.quabetix.deyi.adapter.CategoryAdapter;
import com.quabetix.deyi.adapter.SubCategoryAdapter;
import com.quabetix.deyi.protocol.GOODS_CATEGORY;

import java.util.ArrayList;

public class CategoryPopupView extends BasePopupDialog {

	private ListView categoryList;
	private ListView subCategoryList;

	/**
	 * These are raw lists of GOODS_CATEGORY, so readers cast each element. After setCategories,
	 * index 0 is the entry added by addAllOption.
	 */
	ArrayList categories = new ArrayList();
	ArrayList subCategories = new ArrayList();
	CategoryAdapter categoryAdapter;
	private SubCategoryAdapter subCategoryAdapter;

	CategorySelectListener listener;

	public CategoryPopupView(Activity activity) {
		super(activity);
	}

	/**
	 * Inserts the “全部分类” entry at index 0, ahead of the supplied categories.
	 */
	private void addAllOption() {
		GOODS_CATEGORY item = new GOODS_CATEGORY();
		item.cate_name = "全部分类";
		item.cate_id = "";
		
		categories.add(0, item);
	}

	/**
	 * Creates the adapter on first use, or when the ListView has no adapter. Later calls only
	 * notify, because the list object passed at creation is the one setCategories mutates; the
	 * categories field is never reassigned.
	 */
	private void refreshCategoryAdapter() {
		if (categoryAdapter != null && categoryList.getAdapter() != null) {
			categoryAdapter.notifyDataSetChanged();
		} else {
			categoryAdapter = new CategoryAdapter(activity, categories);

			categoryList.setAdapter(categoryAdapter);
		}
	}
	
	/**
	 * Uses the same create-or-notify rule for the second-level list. It is package-private so
	 * CategoryClickListener can call it after swapping the contents of subCategories.
	 */
	final void refreshSubCategoryAdapter() {
		if (subCategoryAdapter != null && subCategoryList.getAdapter() != null) {
			subCategoryAdapter.notifyDataSetChanged();
		} else {
			subCategoryAdapter = new SubCategoryAdapter(activity, subCategories);
			subCategoryList.setAdapter(subCategoryAdapter);
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		View v = inflater.inflate(R.layout.popup_categories, null);

		categoryList = (ListView) v.findViewById(R.id.first_category_list);
		subCategoryList = (ListView) v.findViewById(R.id.second_category_list);

		categoryList.setOnItemClickListener(new CategoryClickListener(this));
		subCategoryList.setOnItemClickListener(new SubCategoryClickListener(this));

		v.setOnClickListener(new PopupDismissListener(this));
		return v;
	}

	public void showPopup(View v) {

		// Each call builds a new PopupWindow around contentView. Setting it focusable and
		// outside-touchable lets a touch outside the content close it.
		popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		// 0xb0000000 is ARGB black with alpha 0xb0, which dims what lies behind the lists.
		ColorDrawable drawable = new ColorDrawable(0xb0000000);
		popupWindow.setBackgroundDrawable(drawable);
		popupWindow.setAnimationStyle(R.style.slide_top_to_bottom);

		popupWindow.showAsDropDown(v, 0, 0);

	}

	public void setListener(CategorySelectListener listener) {
		this.listener = listener;
	}

	/**
	 * Order matters here: both lists are cleared, then the synthetic entry goes in so it sits at
	 * index 0, and only then are the given categories appended. The sub-list is then filled from
	 * that entry's categoryList. A null categorys throws from addAll.
	 */
	public void setCategories(ArrayList categorys) {
		categories.clear();
		subCategories.clear();
		this.addAllOption();
		categories.addAll(categorys);
		subCategories.addAll(((GOODS_CATEGORY)categories.get(0)).categoryList);
		refreshCategoryAdapter();
		refreshSubCategoryAdapter();
	}

	@Override
	public void onClick(View v) {

	}
}
