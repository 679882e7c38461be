/*
 * Builds the icon-and-label row used as a pull-to-refresh header or footer. Each public step
 * (start of pull, pull progress, past threshold, refreshing, reset) sets the label for its mode,
 * then calls a subclass hook that animates the icon. The hosting view drives these steps in that
 * order and calls reset when the refresh ends.
 */
package com.quabetix.pulltorefresh.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quabetix.pulltorefresh.Mode;
import com.quabetix.pulltorefresh.Orientation;

/**
 * Header (PULL_FROM_START) or footer (PULL_FROM_END) of a pull-to-refresh view: an icon and a
 * label that follow the pull; subclasses animate the icon.
 */
public abstract class LoadingLayout extends LinearLayout {

	/**
	 * One linear interpolator instance shared by every loading layout and its subclasses.
	 */
	public static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();

	protected ImageView imageView;
	private final TextView label;
	private final Mode mode;

	public LoadingLayout(Context context, Mode mode, Orientation orientation, TypedArray attrs) {
		super(context);
		this.mode = mode;
		// Lays the parts out across the pull direction: a vertical pull gives a horizontal row of
		// icon and label.
		setOrientation(orientation == Orientation.VERTICAL ? HORIZONTAL : VERTICAL);
		setGravity(Gravity.CENTER);
		// 10 dp in pixels; at density 2 this is 20 px on every side and before the label.
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		imageView = new ImageView(context);
		addView(imageView);
		label = new TextView(context);
		label.setPadding(padding, 0, 0, 0);
		addView(label);
		// Reads from the caller's TypedArray, so the caller must not recycle it until both layouts
		// are built.
		Drawable drawable = attrs.getDrawable(com.quabetix.deyi.R.styleable.PullToRefresh_ptrDrawable);
		if (drawable == null) {
			// getDefaultDrawableResId, onDrawableChanged and onReset all run inside this
			// constructor, before any subclass field initialisers, so those overrides must not
			// depend on such fields.
			drawable = getResources().getDrawable(getDefaultDrawableResId(), null);
		}
		imageView.setImageDrawable(drawable);
		onDrawableChanged(drawable);
		// Puts the start label in place and lets the subclass set the icon's initial state.
		reset();
	}

	public final void pullToRefresh() {
		label.setText(mode == Mode.PULL_FROM_END ? "上拉加载更多" : "下拉刷新");
		onPullStart();
	}

	/**
	 * The host passes pulled distance over the threshold, so the value reaches 1 at the threshold
	 * and keeps growing past it.
	 */
	public final void pull(float scaleOfLayout) {
		onPull(scaleOfLayout);
	}

	public final void releaseToRefresh() {
		label.setText(mode == Mode.PULL_FROM_END ? "松开加载更多" : "松开刷新");
		onReleaseToRefresh();
	}

	public final void refreshing() {
		label.setText("正在加载...");
		onRefreshing();
	}

	public final void reset() {
		label.setText(mode == Mode.PULL_FROM_END ? "上拉加载更多" : "下拉刷新");
		onReset();
	}

	public void onDrawableChanged(Drawable drawable) {
	}

	protected abstract void onPullStart();

	protected abstract void onPull(float scaleOfLayout);

	protected abstract void onRefreshing();

	protected abstract void onReleaseToRefresh();

	protected abstract void onReset();

	protected abstract int getDefaultDrawableResId();
}
