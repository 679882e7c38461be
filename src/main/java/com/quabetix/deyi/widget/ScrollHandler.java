/*
 * Drives DampScrollView's rebound: each message moves the child's offset one reboundStep toward
 * zero, snapping to zero rather than crossing it. It then reposts itself after 5 ms, stopping once
 * the offset is zero or reboundActive is cleared.
 */
package com.quabetix.deyi.widget;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
	final DampScrollView scrollView;

	ScrollHandler(DampScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void handleMessage(Message msg) {
		if (scrollView.scrollOffset == 0 || !scrollView.reboundActive) {
			return;
		}
		scrollView.scrollOffset -= scrollView.reboundStep;
		if ((scrollView.reboundStep < 0 && scrollView.scrollOffset > 0)
				|| (scrollView.reboundStep > 0 && scrollView.scrollOffset < 0)) {
			scrollView.scrollOffset = 0;
		}
		scrollView.contentView.scrollTo(0, scrollView.scrollOffset);
		sendEmptyMessageDelayed(0, 5);
	}
}
