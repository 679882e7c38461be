/*
 * Builds one row of a payment method list from a layout: a selection mark, a method icon, the
 * method text, a description and a bottom line. The initial drawables, texts and line visibility
 * come from XML attributes read in the constructor. After that, setSelect switches the mark
 * between two fixed drawables, and setCustomDesc updates the description. The child views are
 * public fields, so callers can also change them directly.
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

public class Custom_PayClickBtn extends RelativeLayout {
	public  ImageView selectImg; 
	public  ImageView selectMethodImg;
	public  TextView methodText;
	public  TextView descText;
	public  View bottomLine;
	private LayoutInflater inflater;
	private View contentView;


	public Custom_PayClickBtn(Context context) {
		this(context, null);
	}

	public Custom_PayClickBtn(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Custom_PayClickBtn(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.inflater = LayoutInflater.from(context);
		this.contentView = this.inflater.inflate(R.layout.pay_clickbtn_layout, this);
		initViews(contentView);

		TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.Custom_PayClickBtn, defStyle, 0);
		// The indices are positions in the Custom_PayClickBtn styleable array; the bottom line
		// shows unless attribute 4 is false.
		Drawable selectImgDrawable = attr.getDrawable(0);
		Drawable selectMethodImgDrawable = attr.getDrawable(1);
		String methodtext = attr.getString(2);
		String desc = attr.getString(3);
		Boolean isBottomLineVisible = attr.getBoolean(4, true);
		attr.recycle();
		
		// The Boolean is unboxed when passed to a boolean parameter.
		this.setBotoomLine(isBottomLineVisible);
		this.setSelectImg(selectImgDrawable);
		this.setSelectMethodImg(selectMethodImgDrawable);
		this.setCustomMethod(methodtext);
		this.setCustomDesc(desc);
	}
	
	private void initViews(View v){
		selectImg=(ImageView) v.findViewById(R.id.select_img);
		selectMethodImg=(ImageView) v.findViewById(R.id.method_img);
		methodText=(TextView) v.findViewById(R.id.method_text);
		descText=(TextView) v.findViewById(R.id.pay_desc);
		bottomLine=v.findViewById(R.id.pay_line);
	}


	/***
	 * 设置bottom显示|隐藏
	 */
	private void setBotoomLine(boolean visible) {
		if (visible) {
			this.bottomLine.setVisibility(View.VISIBLE);
		} else {
			// GONE removes the line's space too, so a row without it is shorter.
			this.bottomLine.setVisibility(View.GONE);
		}
	}

	/***
	 * 设置自定义文字
	 */
	private void setCustomMethod(String methodTxt) {
		this.methodText.setText(methodTxt);
	}
	
	/***
	 * 设置支付选择图标
	 */
	private void setSelectImg(Drawable selectDrawable) {
	     
		// This drawable stays only until the first setSelect call, which replaces it with a fixed
		// resource.
		this.selectImg.setImageDrawable(selectDrawable);
	}
	
	private void setSelectMethodImg(Drawable selectMethodDrawable) {
		
		this.selectMethodImg.setImageDrawable(selectMethodDrawable);
	}
	
	public void setCustomDesc(String desc) {
		//设置描述
		this.descText.setText(desc);
	}
	
	public void setSelect(boolean select){
		if(select==true){
			// The mark always comes from x_red or x_white, whatever drawable the XML supplied.
			this.selectImg.setImageResource(R.drawable.x_red);
		}else{
			this.selectImg.setImageResource(R.drawable.x_white);
		}
	}
}
