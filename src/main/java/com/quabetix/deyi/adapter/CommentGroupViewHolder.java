/*
 * Holds the views of one comment group row; getGroupView looks them up once and reuses them when
 * the row is recycled.
 */
package com.quabetix.deyi.adapter;

import android.view.View;
import android.widget.TextView;

import com.belraria.framework.ui.view.image.CircleImageView;

public class CommentGroupViewHolder {
	public CircleImageView avatar ;
	public TextView nickname;
	public TextView content;
	public TextView time;
	public TextView commentText;
	public View replyArea;
	public TextView dynamicText;
}
