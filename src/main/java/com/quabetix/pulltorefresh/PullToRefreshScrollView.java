/*
 * Wraps a ScrollView in the pull-to-refresh frame. Layout children reach the ScrollView through
 * the base addView. Start and end are read from its scroll offset against the height of its one
 * child.
 */
package com.quabetix.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Pull-to-refresh around a ScrollView; the layout's child goes into the ScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		// Only the context is passed, so the layout's attributes are not applied to the
		// ScrollView.
		return new ScrollView(context);
	}

	@Override
	protected boolean isReadyForPullStart() {
		return refreshableView.getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		View child = ((ScrollView) refreshableView).getChildAt(0);
		// Example: a child of 1500 px in a 1000 px view is at its end from scrollY 500 on; content
		// shorter than the view gives a negative bound, so it is always ready.
		return child == null || refreshableView.getScrollY() >= child.getHeight() - refreshableView.getHeight();
	}
}
