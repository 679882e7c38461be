/*
 * Forwards every global layout pass of the watched view to its KeyboardLayoutFixer, which decides
 * whether to resize.
 */
package com.quabetix.deyi.util;

import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final KeyboardLayoutFixer owner;

	KeyboardLayoutListener(KeyboardLayoutFixer fixer) {
		owner = fixer;
	}

	@Override
	public void onGlobalLayout() {
		owner.resizeContent();
	}
}
