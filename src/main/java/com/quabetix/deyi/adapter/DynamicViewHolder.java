/*
 * Carries one dynamic row's views, which DynamicAdapter and MyDynamicAdapter reach through the
 * row's tag. MyDynamicAdapter restyles focusButton after the base bind.
 */
package com.quabetix.deyi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belraria.framework.ui.view.image.CircleImageView;
import com.quabetix.deyi.component.InteractButton;

/**
 * Caches the views of one dynamic_cell row, stored as that row's tag.
 */
class DynamicViewHolder {
	final DynamicAdapter adapter;

	DynamicViewHolder(DynamicAdapter adapter) {
		this.adapter = adapter;
	}

	CircleImageView avatar;
	TextView nickname;
	TextView content;
	TextView time;
	TextView pageViewSumText;
	TextView commentSumText;
	TextView unreadText;
	TextView niceSumText;
	ImageView praiseImage;
	View praiseArea;
	View commentArea;
	InteractButton focusButton;
}
