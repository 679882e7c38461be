/*
 * Reuses DynamicAdapter's row binding, then restyles each row's focus button as a grey 删除 button.
 * setListener takes only a MyDynamicActionListener, so that button's clicks go to a listener built
 * for the user's own posts.
 */
package com.quabetix.deyi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.quabetix.deyi.R;

import java.util.ArrayList;

/**
 * The user's own dynamics: DynamicAdapter rows whose follow button deletes the post.
 */
public class MyDynamicAdapter extends DynamicAdapter {

	public MyDynamicAdapter(Context context, ArrayList items) {
		super(context, items);
	}

	public void setListener(MyDynamicActionListener listener) {
		super.setListener(listener);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Relies on super.getView having stored a DynamicViewHolder as the row's tag.
		DynamicViewHolder holder = (DynamicViewHolder) view.getTag();
		holder.focusButton.setBackgroundResource(R.drawable.follow_already);
		holder.focusButton.setText("删除");
		holder.focusButton.setTextColor(Color.parseColor("#999999"));
		return view;
	}
}
