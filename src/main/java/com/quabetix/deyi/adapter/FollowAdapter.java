/*
 * Shows followed users. Each row is inflated from follow_cell or recycled, then filled with the
 * avatar, nickname and latest dynamic of the FOLLOWMAN at that position. On every bind the row's
 * InteractButton is reset to unfocused and given a new click handler, which passes the row
 * position to the listener set through setListener.
 */
package com.quabetix.deyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belraria.framework.ui.view.image.CircleImageView;
import com.quabetix.deyi.R;
import com.quabetix.deyi.component.InteractButton;
import com.quabetix.deyi.protocol.FOLLOWMAN;

import java.util.ArrayList;

/**
 * Followed users with their latest dynamic; each row's button unfollows (FollowActionListener).
 */
public class FollowAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList items;
	/**
	 * May stay null, and then button clicks are ignored.
	 */
	private FollowActionListener listener;

	public FollowAdapter(Context context, ArrayList items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public void setListener(FollowActionListener listener) {
		this.listener = listener;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.follow_cell, null);
		}
		// No holder is kept, so the views are looked up by id on every bind.
		FOLLOWMAN man = (FOLLOWMAN) this.items.get(position);
		((CircleImageView) convertView.findViewById(R.id.RecomdUserHeadImg)).loadImage(context, man.getAvatar(), R.drawable.avatart_background);
		((TextView) convertView.findViewById(R.id.RecomdUserName)).setText(man.getNickname());
		((TextView) convertView.findViewById(R.id.contentText)).setText(man.getDynamic());
		InteractButton button = (InteractButton) convertView.findViewById(R.id.secondAction);
		// Reset on every bind so a recycled row does not keep the button state of the row it
		// showed before.
		button.setFocused(false);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is read at click time, so one set after the rows were drawn still
				// receives the click.
				if (listener != null)
					listener.cancelFollow(position);
			}
		});
		return convertView;
	}
}
