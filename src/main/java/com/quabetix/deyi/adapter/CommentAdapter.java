/*
 * Shows a list of COMMENT entries as comment_cell rows with avatar, nickname, text and time. The
 * constructor keeps the caller's list itself, so the row count follows that list's current size.
 * getView inflates a cell only when no recycled view is offered and stores a CommentViewHolder
 * holding its four views as the tag. It then rebinds all four views on every call.
 */
package com.quabetix.deyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belraria.framework.ui.view.image.CircleImageView;
import com.quabetix.BeeFramework.utils.DateUtils;
import com.quabetix.deyi.R;
import com.quabetix.deyi.protocol.COMMENT;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;

	private ArrayList items;

	public CommentAdapter(Context context, ArrayList items) {
		super();
		
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);

		this.items = items;
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		CommentViewHolder holder;
		
		if (convertView == null) {
			
			holder = new CommentViewHolder(this);
			
			convertView = inflater.inflate(R.layout.comment_cell, null);
			
	        holder.avatar = (CircleImageView) convertView.findViewById(R.id.RecomdUserHeadImg);
			holder.nickname = (TextView) convertView.findViewById(R.id.RecomdUserName);
			holder.content = (TextView) convertView.findViewById(R.id.contentText);
			holder.time = (TextView) convertView.findViewById(R.id.timeText);

			convertView.setTag(holder);
			
		} else {
			holder = (CommentViewHolder)convertView.getTag();
		}
		
		COMMENT comment = (COMMENT) this.items.get(position);

        // avatart_background is passed to the avatar loader as its fallback drawable.
        holder.avatar.loadImage(context ,comment.getAvatar() , R.drawable.avatart_background);

        holder.content.setText(comment.getComment());
        holder.nickname.setText(comment.getNickname());
        // Unlike the blood pressure rows, the comment time goes to formatDateFromSeconds without
        // being scaled.
        holder.time.setText(DateUtils.formatDateFromSeconds(comment.getComment_time()));

		return convertView;
	}
}
