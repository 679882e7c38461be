/*
 * Shows USER entries as rows with a circular avatar, a nickname and a check icon. setTextColor
 * sets the nickname color and setShowIndicator sets whether the check icon shows. getView applies
 * both on every bind, so they affect rows bound after the call. Rows are recycled through a
 * UserViewHolder held in the row tag.
 */
package com.quabetix.deyi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belraria.framework.ui.view.image.CircleImageView;
import com.quabetix.deyi.R;
import com.quabetix.deyi.protocol.USER;

import java.util.ArrayList;

public class UserAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList users;
	/**
	 * Color.parseColor reads this on every bind, so it must be a form that method accepts, such as
	 * #RRGGBB; any other value throws IllegalArgumentException in getView.
	 */
	private String textColor = "#ffffff";
	private boolean showIndicator = true;

	public UserAdapter(Context context, ArrayList users) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.users = users;
	}

	public void setTextColor(String color) {
		this.textColor = color;
	}

	public void setShowIndicator(boolean showIndicator) {
		this.showIndicator = showIndicator;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		UserViewHolder holder;
		if (convertView == null) {
			holder = new UserViewHolder(this);
			convertView = inflater.inflate(R.layout.friend_row, null);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.picture);
			holder.avatar.setScaleType((ImageView.ScaleType.FIT_XY));
			holder.nicknameText = (TextView) convertView.findViewById(R.id.nickname);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.checkIcon);
			convertView.setTag(holder);
		} else {
			holder = (UserViewHolder) convertView.getTag();
		}

		if (showIndicator) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE hides the icon but keeps its space.
			holder.checkIcon.setVisibility(View.INVISIBLE);
		}
		holder.nicknameText.setTextColor(Color.parseColor(textColor));
		USER user = (USER) users.get(position);
		// A null user leaves the recycled row's old avatar and nickname in place.
		if (user != null) {
			holder.avatar.loadImage(context, user.getAvatar(), R.drawable.pic_default);
			holder.nicknameText.setText(user.getNickname());
		}

		return convertView;
	}

}
