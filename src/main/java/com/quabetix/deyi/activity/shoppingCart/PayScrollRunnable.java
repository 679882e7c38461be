/*
 * When run, scrolls the pay activity's scroll view to its bottom edge; the activity it acts on is
 * held from construction.
 */
package com.quabetix.deyi.activity.shoppingCart;

import android.view.View;

class PayScrollRunnable implements Runnable {
	final PayActivity activity;

	PayScrollRunnable(PayActivity paramPayActivity) {
		this.activity = paramPayActivity;
	}

	@Override
	public void run() {
		this.activity.scrollView.fullScroll(View.FOCUS_DOWN);
	}
}
