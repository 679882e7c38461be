/*
 * Draws a step progress bar with up to three steps, each with an icon and a label, and the steps
 * are joined by lines and dividers. The constructor reads a mode, a current step index and three
 * optional labels from XML attributes. It applies the mode first, then the labels, then the index.
 * Marking steps sets the selected state of icons and lines and colours their labels.
 */
package com.quabetix.deyi.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabetix.deyi.R;

/**
 * 流程进度条
 */
public class Custom_StepView extends FrameLayout {

	public ImageView step1Icon;
	public ImageView step2Icon;
	public ImageView step3Icon;
	public TextView step1Label;
	public TextView step2Label;
	public TextView step3Label;
	public ImageView line1;
	public ImageView line2;
	public View divider1;
	public View divider2;

	private LayoutInflater inflater;
	private View contentView;

	public Custom_StepView(Context context) {
		this(context, null);
	}

	public Custom_StepView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Custom_StepView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.inflater = LayoutInflater.from(context);
		this.contentView = this.inflater.inflate(R.layout.custom_step_view_layout, this);
		initViews(this.contentView);

		TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.Custom_StepView, defStyle, 0);
		// The step index defaults to 0, so the first step is marked; the mode defaults to 3, which
		// keeps all three steps.
		int index = attr.getInt(1, 0);
		int mode = attr.getInt(0, 3);
		String stepOneStr = attr.getString(2);
		String stepTwoStr = attr.getString(3);
		String stepThreeStr = attr.getString(4);
		attr.recycle();

		// 赋值属性
		this.applyStepMode(mode);
		this.setStepOneStr(stepOneStr);
		this.setStepTwoStr(stepTwoStr);
		this.setStepThreeStr(stepThreeStr);
		this.setIndexofStep(index);
	}

	/***
	 * 选择流程模式
	 */
	private void applyStepMode(int mode) {
		// Only mode 2 changes the layout, turning it into a two-step bar; every other value leaves
		// three steps.
		if (mode == 2) {
			this.step2Icon.setVisibility(View.GONE);
			this.line1.setVisibility(View.GONE);
			this.step2Label.setVisibility(View.GONE);
			this.divider1.setVisibility(View.GONE);
		}
	}

	private void initViews(View v) {
		step1Label = (TextView) v.findViewById(R.id.txt_select);
		step2Label = (TextView) v.findViewById(R.id.txt_pay);
		step3Label = (TextView) v.findViewById(R.id.txt_descount);
		step1Icon = (ImageView) v.findViewById(R.id.img_one_icon);
		step2Icon = (ImageView) v.findViewById(R.id.img_two_icon);
		step3Icon = (ImageView) v.findViewById(R.id.img_three_icon);
		line1 = (ImageView) v.findViewById(R.id.iv_line1);
		line2 = (ImageView) v.findViewById(R.id.iv_line2);
		divider1 = v.findViewById(R.id.onetwo_divider);
		divider2 = v.findViewById(R.id.two_three_divider);
	}

	/***
	 * 设置当前流程
	 */
	private void setIndexofStep(int index) {
		if (index >= 0) {
			this.step1Icon.setSelected(true);
			step1Label.setTextColor(getResources().getColor(R.color.actionbar_background));
		}
		if (index >= 1) {
			// In mode 2 the step 2 views are hidden but still get marked.
			this.step2Icon.setSelected(true);
			this.line1.setSelected(true);
			step2Label.setTextColor(getResources().getColor(R.color.actionbar_background));
		}
		if (index >= 2) {
			this.step3Icon.setSelected(true);
			this.line2.setSelected(true);
			step3Label.setTextColor(getResources().getColor(R.color.actionbar_background));
		}
	}

	/***
	 * 设置第一步文字
	 */
	private void setStepOneStr(String text) {
		// A null or empty label keeps the text from the layout.
		if (text != null && !text.equals("")) {
			step1Label.setText(text);
		}
	}

	/***
	 * 设置第三步文字
	 */
	private void setStepThreeStr(String text) {
		if (text != null && !text.equals("")) {
			step3Label.setText(text);
		}
	}

	/***
	 * 设置第二步文字
	 */
	private void setStepTwoStr(String text) {
		if (text != null && !text.equals("")) {
			step2Label.setText(text);
		}
	}
}
