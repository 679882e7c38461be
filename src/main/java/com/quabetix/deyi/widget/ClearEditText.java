/*
 * A text field that shows a right-hand icon while it has focus and holds text. Tapping that icon
 * clears the text, or, when password toggling is enabled, switches the text between hidden and
 * visible and swaps the icon. Focus and text-change callbacks both decide visibility through
 * setClearIconVisible, which replaces only the right compound drawable. After each edit, the
 * registered OnClearEditTextListener, if any, receives the Editable.
 */
package com.quabetix.deyi.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {
	/**
	 * The right drawable from layout attributes, or a packaged fallback resource when none was
	 * set; it is kept while hidden so it can be shown again.
	 */
	private Drawable clearIcon;
	/**
	 * Mirrors the last onFocusChange value; onTextChanged only updates the icon while this is
	 * true.
	 */
	private boolean hasFocus;
	private OnClearEditTextListener textListener;
	private boolean passwordToggleEnabled;
	/**
	 * Starts false, so the first toggle switches to readable text.
	 */
	private boolean passwordVisible;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView(){
		// Index 2 is the right drawable in left, top, right, bottom order.
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(2130837591);
		}
		// Bounds are shifted 10 px left of the intrinsic box, so a 40 px wide icon spans -10 to
		// 30; setCompoundDrawables uses these bounds as given.
		clearIcon.setBounds(-10, 0, clearIcon.getIntrinsicWidth()-10, clearIcon.getIntrinsicHeight());
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	/**
	 * Also resets the left, top and bottom drawables to none, because the intrinsic-bounds setter
	 * receives 0 for them.
	 */
	private void togglePasswordVisibility() {
		if (!passwordVisible) {
			setTransformationMethod(HideReturnsTransformationMethod.getInstance()); //设置文字可见
			setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130837658, 0);

		} else {
			setTransformationMethod(PasswordTransformationMethod.getInstance()); //设置文字不可见
			setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130837660, 0);
		}
		// Flipped after applying, so the branch above reads the old state.
		passwordVisible = !passwordVisible;
		postInvalidate();
	}

	public void setPasswordToggleEnabled(boolean enabled) {
		this.passwordToggleEnabled = enabled;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (textListener != null){
			textListener.onEditableChanged(s);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.hasFocus = hasFocus;
		if (hasFocus) {
			// On gaining focus, the icon appears only if text is already present.
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (hasFocus) {
			setClearIconVisible(s.length() > 0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Reacts only on ACTION_UP and only while a right drawable is shown, so taps do nothing
		// while the icon is hidden.
		if(event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			// Hit region is the drawable column between the total right padding and the plain
			// right padding; for example, width 300, total right padding 60 and right padding 10
			// accept x between 240 and 290.
			boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) &&
					(event.getX() < ((getWidth() - getPaddingRight())));
			if (touchable) {
				if (passwordToggleEnabled){
					togglePasswordVisibility();
				}else{
					// Clearing triggers onTextChanged with length 0, which hides the icon again.
					this.setText("");
				}
			}
		}
		// The event is always passed on, so normal cursor and selection handling still runs.
		return super.onTouchEvent(event);
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearIcon : null;
		// Rebuilds the drawable set with the other three drawables kept as they are.
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	public void setOnClearEditTextListener(OnClearEditTextListener listener) {
		this.textListener = listener;
	}
}
