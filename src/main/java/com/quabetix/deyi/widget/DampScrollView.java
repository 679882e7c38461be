/*
 * A ScrollView that, once its own scroll sits at the top or bottom edge, drags its first child's
 * scroll offset at 40% of finger movement. On release, it animates that offset back to zero
 * through ScrollHandler. handleTouch writes scrollOffset, reboundActive and reboundStep, and
 * ScrollHandler reads and updates these package fields directly on each tick. Scroll changes of
 * the outer view are forwarded to an optional OnScrollChangeListener.
 */
package com.quabetix.deyi.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class DampScrollView extends ScrollView {
	Context context;
	View contentView;

	/**
	 * Set on ACTION_DOWN in onInterceptTouchEvent, then updated on each move.
	 */
	private float lastTouchY;

	/**
	 * Shared with ScrollHandler; holds the child's offset while a rebound runs.
	 */
	int scrollOffset = 0;
	/**
	 * Cleared by a drag so a running rebound stops at its next tick.
	 */
	boolean reboundActive = false;
	/**
	 * Per-tick amount subtracted from scrollOffset; it has the same sign as the offset.
	 */
	int reboundStep = 0;

	private com.quabetix.deyi.widget.OnScrollChangeListener scrollListener = null;
	Handler reboundHandler = new ScrollHandler(this);

	public DampScrollView(Context context) {
		super(context);
		this.context = context;
	}

	public DampScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public DampScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	private void handleTouch(MotionEvent ev) {
		float y;
		int delta;

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			y = ev.getY();
			// Positive when the finger moves up; for example, last 500 and now 480 give a delta of
			// 20, which scrolls the child by 8.
			delta = (int) (lastTouchY - y);
			lastTouchY = y;

			if (!isAtEdge()) {
				break;
			}
			int sy = contentView.getScrollY();
			// Dragging applies only while the child offset is within ±200 px; the check runs
			// before scrolling, so 199 plus 8 can reach 207, after which further moves are
			// ignored.
			if (sy < 200 && sy > -200) {
				contentView.scrollBy(0, (int) (delta * 0.4f));
				reboundActive = false; // break rebound if is scrolling
			}
			break;
		case MotionEvent.ACTION_UP: 
			// The child is already at rest, so no rebound starts.
			if (contentView.getScrollY() == 0) {
				return;
			}
			reboundActive = true;
			startRebound();
			break;
		}
	}

	private boolean isAtEdge() {
		// The maximum outer scroll; for example, a 1500 px child in a 1000 px view puts the bottom
		// edge at 500.
		int offset = contentView.getMeasuredHeight() - getHeight();
		int scrollY = getScrollY();
		if (scrollY == 0 || scrollY == offset) {
			return true;
		} else {
			return false;
		}
	}
	private void startRebound() {
		scrollOffset = contentView.getScrollY();
		// Integer division truncates toward zero, so 57 gives 5 and -57 gives -5.
		reboundStep = scrollOffset / 10;
		// offsets under 10 px would give a zero step and never settle
		if (reboundStep == 0) {
			reboundStep = scrollOffset > 0 ? 1 : -1;
		}
		// The first tick runs without delay; ScrollHandler reposts itself after that.
		reboundHandler.sendEmptyMessage(0);
	}

	@Override
	protected void onFinishInflate() {
		// contentView stays null without a child, and onTouchEvent then skips the damping.
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Records where the gesture starts, because the intercept sees the down event before
			// any child consumes it.
			lastTouchY = ev.getY();
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollListener != null) {
			scrollListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (contentView == null) {
			return super.onTouchEvent(ev);
		}
		handleTouch(ev);
		// super always runs, so regular scrolling continues alongside the damping.
		return super.onTouchEvent(ev);
	}

	public void setOnScrollChangeLisenter(com.quabetix.deyi.widget.OnScrollChangeListener lisenter) {
		this.scrollListener = lisenter;
	}
}
