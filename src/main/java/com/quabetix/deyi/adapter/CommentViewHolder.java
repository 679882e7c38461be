/*
 * Caches the four views of one comment row along with the CommentAdapter that created it.
 */
package com.quabetix.deyi.adapter;

import android.widget.TextView;

import com.belraria.framework.ui.view.image.CircleImageView;

class CommentViewHolder {
	final CommentAdapter owner;
	CommentViewHolder(CommentAdapter adapter) {
		owner = adapter;
	}
	public CircleImageView avatar ;
	public TextView nickname;
	public TextView content;
	public TextView time;

}
