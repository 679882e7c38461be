/*
 * When run, scrolls the cart activity's scroll view to its bottom edge; the activity it acts on is
 * held from construction.
 */
package com.quabetix.deyi.activity.shoppingCart;

import android.view.View;

class CartScrollRunnable implements Runnable {
	final MyCartActivity activity;

	CartScrollRunnable(MyCartActivity myCartActivity) {
		this.activity = myCartActivity;
	}

	@Override
	public void run() {
		this.activity.scrollView.fullScroll(View.FOCUS_DOWN);
	}
}
