package com.quabetix.deyi.activity.shoppingCart;

class PayScrollRunnable implements Runnable {
	final PayActivity activity;

	PayScrollRunnable(PayActivity paramPayActivity) {
		this.activity = paramPayActivity;
	}

	@Override
	public void run() {
		// 130 is View.FOCUS_DOWN, so this scrolls to the bottom.
		this.activity.scrollView.fullScroll(130);
	}
}
