package com.quabetix.deyi.activity.shoppingCart;

class CartScrollRunnable implements Runnable {
	final MyCartActivity activity;

	CartScrollRunnable(MyCartActivity myCartActivity) {
		this.activity = myCartActivity;
	}

	@Override
	public void run() {
		// 130 is View.FOCUS_DOWN, so this scrolls to the bottom.
		this.activity.scrollView.fullScroll(130);
	}
}
