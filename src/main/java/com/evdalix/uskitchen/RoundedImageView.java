/*
 * Image view whose three constructors pass straight to ImageHelperView and whose
 * createImageViewHelper returns a new RoundedShaderImageView on every call.
 */
package com.evdalix.uskitchen;

import android.content.Context;
import android.util.AttributeSet;

public class RoundedImageView extends ImageHelperView {

	public RoundedImageView(Context context) {
		super(context);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public DeviceFeatures createImageViewHelper() {
		return new RoundedShaderImageView();
	}
}
