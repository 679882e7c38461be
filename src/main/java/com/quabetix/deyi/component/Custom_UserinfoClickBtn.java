/*
 * Builds a settings row from a layout with a title on one side, a value on the other and a bottom
 * line. The constructor reads the title, value, text colour, title left margin, value right margin
 * and line visibility from XML attributes. Public setters and getValue let screens change or read
 * the value later.
 */
package com.quabetix.deyi.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belraria.framework.util.DensityUtil;
import com.quabetix.deyi.R;

public class Custom_UserinfoClickBtn extends RelativeLayout {

	public  TextView titleText;
	public  TextView valueText;
	public  View bottomLine;
	public  View dividerTop;
	private LayoutInflater inflater;
	private View contentView;


	public Custom_UserinfoClickBtn(Context context) {
		this(context, null);
	}

	public Custom_UserinfoClickBtn(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Custom_UserinfoClickBtn(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.inflater = LayoutInflater.from(context);
		this.contentView = this.inflater.inflate(R.layout.setting_clickbtn_layout, this);
		initViews(contentView);

		TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.Custom_UserinfoClickBtn, defStyle, 0);
		String title = attr.getString(0);
		// Indices follow the Custom_UserinfoClickBtn styleable array; the value is index 4 and the
		// bottom line index 5.
		String value =attr.getString(4);
		Boolean isBottomLineVisible = attr.getBoolean(5, true);
		// Missing spacing attributes fall back to 0 px on the left and 15 dp on the right; the
		// colour falls back to mid-grey.
		int paddingLeft = attr.getDimensionPixelSize(2,0);
		int marginR = attr.getDimensionPixelSize(3, DensityUtil.dip2px(context,15));
		int textColor = attr.getColor(1, Color.parseColor("#666666"));
		attr.recycle();
		
		// 赋值属性
		this.setCustomText(title);
		this.setValue(value);
		this.setTextColor(textColor);
		this.setBottomLineVisible(isBottomLineVisible);
		// A zero left value keeps the layout's own margin on the title.
		if(paddingLeft!=0){
			this.setNameTextPaddingLeft(paddingLeft);
		}
		// Both branches set the value's right margin to marginR, because the else branch is
		// reached only when marginR equals 15 dp.
		if(marginR!=DensityUtil.dip2px(context,15)){
			this.setNameTextMarginR(marginR);
		}else{
			this.setNameTextMarginR(DensityUtil.dip2px(context,15));
		}
	}
	
	private void initViews(View v){
		titleText=(TextView) v.findViewById(R.id.title);
		valueText=(TextView) v.findViewById(R.id.desc_text);
		bottomLine=v.findViewById(R.id.line_view);
		dividerTop=v.findViewById(R.id.divider_top);
	}


	/***
	 * 设置bottom显示|隐藏
	 */
	public void setBottomLineVisible(Boolean visible) {
		if (visible) {
			this.bottomLine.setVisibility(View.VISIBLE);
		} else {
			this.bottomLine.setVisibility(View.GONE);
		}
	}

	/***
	 * 设置自定义文字
	 */
	private void setCustomText(String text) {
		this.titleText.setText(text);
	}
	
	
	/***
	 * 获取值
	 */
	public String getValue(){
		// Surrounding whitespace is dropped, so a value of only spaces reads as an empty string.
		return this.valueText.getText().toString().trim();
	}
	
	/***
	 * 设置值文字的右侧边距
	 */
	public void setNameTextMarginR(int marginR) {
		// Despite the name, this changes the value text, and the cast requires its parent to be a
		// RelativeLayout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.valueText
				.getLayoutParams();
		params.rightMargin = marginR;
		this.valueText.setLayoutParams(params);
	}

	/***
	 * 设置标题文字的左侧边距
	 */
	public void setNameTextPaddingLeft(int left) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.titleText
				.getLayoutParams();
		// Sets the title's left margin, not its padding, so the title's background moves with it.
		params.leftMargin = left;
		this.titleText.setLayoutParams(params);
	}
	
	public void setTextColor(int color){
		this.titleText.setTextColor(color);
	}
	
	public void setValue(String value){
		this.valueText.setText(value);
	}
	
}
