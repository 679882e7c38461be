/*
 * Button that switches between a follow look and an unfollow look when setFocused is called.
 */
package com.quabetix.deyi.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

import com.quabetix.deyi.R;

public class InteractButton extends Button {
	public InteractButton(Context context) {
		super(context);
	}

	public InteractButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InteractButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * True shows the follow drawable and label. False shows the already-followed drawable with the
	 * unfollow label. Background, text and colour always change together.
	 */
	public void setFocused(boolean focus){
		if(focus){
			setBackgroundResource(R.drawable.follow);
			setText("+关注");
			setTextColor(Color.parseColor("#17bbc1"));
		}else{
			setBackgroundResource(R.drawable.follow_already);
			setText("取消关注");
			setTextColor(Color.parseColor("#999999"));
		}
	}
}
