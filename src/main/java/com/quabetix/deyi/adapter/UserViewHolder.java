/*
 * Cached avatar, nickname text and check icon of one UserAdapter row, reused through the row tag.
 */
package com.quabetix.deyi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.belraria.framework.ui.view.image.CircleImageView;

class UserViewHolder {
	final UserAdapter adapter;

	UserViewHolder(UserAdapter adapter) {
		this.adapter = adapter;
	}

	CircleImageView avatar;
	TextView nicknameText;
	ImageView checkIcon;
}
