/*
 * Builds a profile menu row from a layout with an icon, a text and a bottom line. The constructor
 * reads the text, the drawable and the line visibility from XML attributes and applies them. The
 * two public setters and the public child fields let callers change the row afterwards.
 */
package com.quabetix.deyi.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quabetix.deyi.R;

public class Custom_ProfileClickBtn extends RelativeLayout {

	public  ImageView icon; 
	public  TextView textView;
	public  View bottomLine;
	private LayoutInflater inflater;
	private View contentView;


	public Custom_ProfileClickBtn(Context context) {
		this(context, null);
	}

	public Custom_ProfileClickBtn(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Custom_ProfileClickBtn(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.inflater = LayoutInflater.from(context);
		this.contentView = this.inflater.inflate(R.layout.profile_clickbtn_layout, this);
		initViews(contentView);

		TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.Custom_ProfileClickBtn, defStyle, 0);
		// Indices follow the Custom_ProfileClickBtn styleable array, and the bottom line shows by
		// default.
		String text = attr.getString(0);
		Drawable drawable = attr.getDrawable(1);
		Boolean isBottomLineVisible = attr.getBoolean(2, true);
		attr.recycle();
		
		// 赋值属性
		this.setCustomText(text);
		this.setCustomSrc(drawable);
		this.setBottomLineVisible(isBottomLineVisible);
	}
	
	private void initViews(View v){
		icon=(ImageView) v.findViewById(R.id.icon);
		textView=(TextView) v.findViewById(R.id.title);
		bottomLine=v.findViewById(R.id.line_view);
	}


	/***
	 * 设置bottom显示|隐藏
	 */
	private void setBottomLineVisible(Boolean visible) {
		// Auto-unboxing means a null argument throws NullPointerException here.
		if (visible) {
			this.bottomLine.setVisibility(View.VISIBLE);
		} else {
			// GONE, so the row loses the line's height as well.
			this.bottomLine.setVisibility(View.GONE);
		}
	}

	/***
	 * 设置自定义图标
	 */
	public void setCustomSrc(Drawable drawable) {
		this.icon.setImageDrawable(drawable);
	}

	/***
	 * 设置自定义文字
	 */
	public void setCustomText(String text) {
		this.textView.setText(text);
	}
}
