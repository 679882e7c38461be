/*
 * Builds a category button from an icon and a title that are inflated from a layout. Its initial
 * title, its two icon drawables and the icon's visibility are read from XML attributes. The button
 * starts out showing the unselected drawable. Two methods change its look by selection state:
 * setSelectImgText swaps the icon, and setSelectText recolours the title.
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

/**
 * 设置分类按钮里的 （图标+文字）
 */
public class Custom_GoodsTypeClickBtn extends RelativeLayout {

	private LayoutInflater inflater;
	private View contentView;
	private ImageView iconView;
	private TextView titleText;

	/**
	 * Both drawables come only from the XML attributes and are swapped in by the selection
	 * methods.
	 */
	private Drawable selectedDrawable;
	private Drawable unselectedDrawable;

	public Custom_GoodsTypeClickBtn(Context context) {
		this(context, null);
	}

	public Custom_GoodsTypeClickBtn(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Custom_GoodsTypeClickBtn(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.custom_goodstype_clickbtn_layout, this);
		initViews(contentView);
		
		TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.Custom_GoodsTypeClickBtn, defStyle, 0);
		// The indices are positions in the Custom_GoodsTypeClickBtn styleable array; the icon is
		// hidden unless attribute 3 is set to true.
		String title = attr.getString(0);
		selectedDrawable = attr.getDrawable(1);
		unselectedDrawable = attr.getDrawable(2);
		boolean iconVisible = attr.getBoolean(3, false);
	 
		attr.recycle();
		
		// 赋值属性
		this.setCustomText(title);
		this.setCustomImg(unselectedDrawable);
		this.setIconVisible(iconVisible);
	}

	private void initViews(View contentView) {
		titleText = (TextView) contentView.findViewById(R.id.type_title);
		iconView = (ImageView) contentView.findViewById(R.id.type_icon);
	}
	
	
	/***
	 * 设置图标显示|隐藏
	 */
	private void setIconVisible(boolean visible) {
		if(visible) {
			this.iconView.setVisibility(View.VISIBLE);
		}else {
			// GONE, not INVISIBLE, so a hidden icon takes no space and the title can move over.
			this.iconView.setVisibility(View.GONE);
		}
	}

	public void setCustomImg(Drawable drawable) {
		this.iconView.setImageDrawable(drawable);
	}

	public void setCustomText(String text) {
		this.titleText.setText(text);
	}
	

	public void setSelectImgText(boolean isChoose) {
		if (isChoose) {
			iconView.setImageDrawable(selectedDrawable);
		} else {
			iconView.setImageDrawable(unselectedDrawable);
		}
		// The title gets text_big_color whatever isChoose is; only the icon depends on the state.
		titleText.setTextColor(getResources().getColor(R.color.text_big_color));
	}
	
	public void setSelectText(boolean isChoose){
		if (isChoose) {
			// The selected case leaves the icon alone, while the unselected case also resets the
			// icon to the unselected drawable.
			titleText.setTextColor(getResources().getColor(R.color.text_big_color));
		} else {
			titleText.setTextColor(getResources().getColor(R.color.text_color));
			iconView.setImageDrawable(unselectedDrawable);
		}
	}
}
