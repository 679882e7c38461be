/*
 * Binds a list of DYNAMIC posts to dynamic_cell rows that show author, text, time, counts, a
 * praise icon, a follow button and an unread marker. getView reuses the cached DynamicViewHolder
 * of a recycled view and rebinds every field and click handler on each call. Three small listener
 * classes capture the row position and forward taps as comment, praise and follow events.
 */
package com.quabetix.deyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belraria.framework.ui.view.image.CircleImageView;
import com.quabetix.deyi.R;
import com.quabetix.deyi.component.InteractButton;
import com.quabetix.deyi.protocol.DYNAMIC;
import com.quabetix.deyi.util.UserPrefs;

import java.util.ArrayList;

public class DynamicAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private ArrayList items;
	/**
	 * Package-private so the three action listener classes can read it. They call it without a
	 * null check, so setListener must run before any row is tapped.
	 */
	DynamicActionListener listener;
	private boolean actionsEnabled = true;
	/**
	 * Defaults to 0; only the value 1 changes the rows.
	 */
	private int mode;
	
	public DynamicAdapter(Context context, ArrayList items)  {
		
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		
		this.items = items;
	}
	
	public void setMode(int mode) {
		this.mode = mode;
	}
	
	public void setListener(DynamicActionListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Only the comment area is enabled or disabled by this value; the praise area and the follow
	 * button stay clickable.
	 */
	public void setActionsEnabled(boolean value) {
		this.actionsEnabled = value;	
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

		DynamicViewHolder holder;

		if (convertView == null) {
			
			holder = new DynamicViewHolder(this);
			
			convertView = inflater.inflate(R.layout.dynamic_cell, null);
			
	        // Holder names do not follow the layout ids: the page-view count goes to praiseCount,
	        // the nice count goes to commentCount, and the praise icon is arrowImgview.
	        holder.avatar = (CircleImageView) convertView.findViewById(R.id.RecomdUserHeadImg);
			holder.nickname = (TextView) convertView.findViewById(R.id.RecomdUserName);
			holder.content = (TextView) convertView.findViewById(R.id.contentText);
			holder.time = (TextView) convertView.findViewById(R.id.timeText);
			holder.pageViewSumText = (TextView) convertView.findViewById(R.id.praiseCount);
			holder.commentSumText = (TextView) convertView.findViewById(R.id.dynamic_comment_sum);
			holder.unreadText = (TextView) convertView.findViewById(R.id.unreadCount);
			holder.niceSumText = (TextView) convertView.findViewById(R.id.commentCount);
			holder.praiseImage = (ImageView) convertView.findViewById(R.id.arrowImgview);
			holder.praiseArea = convertView.findViewById(R.id.dynamic_action_area);
			holder.commentArea = convertView.findViewById(R.id.firstAction);
			holder.focusButton = (InteractButton) convertView.findViewById(R.id.secondAction);

			convertView.setTag(holder);

		} else {
			
			holder = (DynamicViewHolder)convertView.getTag();
		}
		holder.commentArea.setEnabled(actionsEnabled);
		// The listeners are replaced on every bind, so a recycled row reports its current
		// position.
		holder.commentArea.setOnClickListener(new DynamicFirstActionListener(this, position));
		holder.praiseArea.setOnClickListener(new DynamicSecondActionListener(this, position));
		holder.focusButton.setOnClickListener(new DynamicThirdActionListener(this, position));	
		DYNAMIC dynamic = (DYNAMIC) this.items.get(position);
		// In mode 1 the follow button is hidden
		if (mode == 1) {
			holder.focusButton.setVisibility(View.GONE);
		}
		else {
			holder.focusButton.setVisibility(View.VISIBLE);
		}
		
		// The flag is inverted on its way to the button: a concern flag of 1 passes false to
		// setFocused, and any other value passes true.
		if (dynamic.getConcern_bool() == 1) {
			holder.focusButton.setFocused(false);
		 } else {
			 holder.focusButton.setFocused(true);
		 }
		
		if (dynamic.getNice_bool() == 1) {
			holder.praiseImage.setImageResource(R.drawable.dynamic_praise_done);
		 } else {
			 holder.praiseImage.setImageResource(R.drawable.dynamic_praise_normal);
		 }

		// Unread comment marker only on the current user's own posts
		if (dynamic.getUser_id().equals(UserPrefs.getUid()) && dynamic.unread_comment_sum > 0) {
			holder.unreadText.setVisibility(View.VISIBLE);
		}
		else {
			holder.unreadText.setVisibility(View.GONE);
		}
		
		holder.avatar.loadImage(context,dynamic.getAvatar(),R.drawable.avatart_background);
		holder.nickname.setText(dynamic.getNickname());
		holder.time.setText(dynamic.getPast_time());
		// Concatenating with an empty string makes each count a CharSequence, so setText never
		// takes a number as a resource id.
		holder.commentSumText.setText(""+dynamic.getComment_sum());
		holder.content.setText(dynamic.getContent());
		holder.niceSumText.setText(""+dynamic.getNice_sum());
		holder.pageViewSumText.setText(""+dynamic.getPage_view_sum());

		return convertView;
	}
}
