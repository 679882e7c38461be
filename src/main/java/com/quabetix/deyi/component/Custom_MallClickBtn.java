/*
 * Builds a mall entry row from a layout with a left image, a right image, a name, a description
 * and a bottom line. The constructor reads the initial image URLs, texts, colours and line
 * visibility from XML attributes and applies them through the private setters. At run time,
 * setBtnView replaces the texts and both images from a MALL_HEADER.
 */
package com.quabetix.deyi.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belraria.framework.ui.view.image.WebImageView;
import com.quabetix.deyi.R;
import com.quabetix.deyi.protocol.MALL_HEADER;

public class Custom_MallClickBtn extends RelativeLayout {
	/**
	 * Kept so the image loads, both at construction and later in setBtnView, can pass it to
	 * WebImageView.loadImage.
	 */
	private Context context;
	private  WebImageView leftImg; 
	private  WebImageView rightImg;
	private  TextView nameText;
	private  TextView descText;
	private  View bottomLine;
	private LayoutInflater inflater;
	private View contentView;


	public Custom_MallClickBtn(Context context) {
		this(context, null);
	}

	public Custom_MallClickBtn(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Custom_MallClickBtn(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		this.inflater = LayoutInflater.from(this.context);
		this.contentView = this.inflater.inflate(R.layout.mall_clickbtn_layout, this);
		initViews(contentView);

		TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.Custom_Mall_ClickBtn, defStyle, 0);
		// Indices follow the Custom_Mall_ClickBtn styleable array, so the description is index 4
		// and the name colour index 3. Colours fall back to black and mid-grey, and the bottom
		// line shows by default.
		String leftImgStr = attr.getString(0);
		String rightImgStr = attr.getString(1);
		String nameStr = attr.getString(2);
		String descStr = attr.getString(4);
		int nameTextColor = attr.getColor(3, Color.parseColor("#000000"));
		int descTextColor = attr.getColor(5, Color.parseColor("#777777"));
		boolean isBottomlineVisible = attr
				.getBoolean(6, true);

		attr.recycle();
		
		//赋值网络图片路径
		setLeftImgWithUrl(leftImgStr);
		setRightImgWithUrl(rightImgStr);
		setNameText(nameStr);
		setNameTextColor(nameTextColor);
		setDescText(descStr);
		setDescTextColor(descTextColor);
		setBottomLine(isBottomlineVisible);
	}
	
	private void initViews(View v){
		leftImg=(WebImageView) v.findViewById(R.id.left_img);
		// Both images start stretched to fill their bounds; setBtnView later switches them to
		// FIT_CENTER.
		this.leftImg.setScaleType(ImageView.ScaleType.FIT_XY);
		rightImg=(WebImageView) v.findViewById(R.id.right_img);
		this.rightImg.setScaleType(ImageView.ScaleType.FIT_XY);
		nameText=(TextView) v.findViewById(R.id.title);
		descText=(TextView) v.findViewById(R.id.desc_text);
		bottomLine=v.findViewById(R.id.mall_line);
	}


	/***
	 * 设置bottom显示|隐藏
	 */
	private void setBottomLine(boolean visible) {
		if (visible) {
			this.bottomLine.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE, so the line keeps its space and the row height stays the
			// same.
			this.bottomLine.setVisibility(View.INVISIBLE);
		}
	}

	
	private void setDescText(String descStr) {
		//设置文字
		this.descText.setText(descStr);
	}
	
	private void setDescTextColor(int descTextColor) {
		//设置文字颜色
		this.descText.setTextColor(descTextColor);
	}
	
	/***
	 * 设置左侧图标
	 */
	private void setLeftImgWithUrl(String leftImgUrl) {
		// A missing URL skips loading, so the left image keeps whatever the layout gave it.
		if(leftImgUrl!=null){
			//设置图片
			this.leftImg.loadImage(context, leftImgUrl, 0);
		}
	}

	private void setNameText(String nameStr) {
		//设置文字
		this.nameText.setText(nameStr);
	}
	
	private void setNameTextColor(int textColor) {
		//设置文字颜色
		this.nameText.setTextColor(textColor);
	}
	
	private void setRightImgWithUrl(String rightImgUrl) {
		// As with the left image, a null URL leaves the right image unchanged.
		if(rightImgUrl!=null){
			//设置图片
			this.rightImg.loadImage(context, rightImgUrl, 0);
		}
	}
	
	public void setBtnView(MALL_HEADER header){
		// A null header is ignored; otherwise the texts are replaced and both images are reloaded
		// and drawn unscaled to fit.
		if(header!=null){
			this.nameText.setText(header.title);
			this.descText.setText(header.desc);
			this.leftImg.loadImage(context, header.lefticon, 0);
			this.leftImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
			this.rightImg.loadImage(context, header.righticon, 0);
			this.rightImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
	}

}
