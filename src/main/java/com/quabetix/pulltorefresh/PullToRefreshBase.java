package com.quabetix.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.quabetix.deyi.R;
import com.quabetix.pulltorefresh.loading.LoadingLayout;
import com.quabetix.pulltorefresh.loading.RotateLoadingLayout;

/**
 * A scrolling view with a header shown while it is pulled down at its top (refresh) and a footer
 * shown while it is pulled up at its bottom (load more). Released far enough, the listener is
 * called and the header or footer stays until onRefreshComplete().
 */
public abstract class PullToRefreshBase extends LinearLayout {

	private static final float FRICTION = 2f;

	private Mode mode;
	private OnPullListener listener;
	private final LoadingLayout header;
	private final LoadingLayout footer;
	protected final View refreshableView;
	private final int touchSlop;
	private float startY;
	private LoadingLayout pulling;
	private boolean refreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		mode = Mode.values()[a.getInt(R.styleable.PullToRefresh_ptrMode, Mode.PULL_FROM_START.ordinal())];
		header = new RotateLoadingLayout(context, Mode.PULL_FROM_START, Orientation.VERTICAL, a);
		footer = new RotateLoadingLayout(context, Mode.PULL_FROM_END, Orientation.VERTICAL, a);
		a.recycle();
		refreshableView = createRefreshableView(context, attrs);
		super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	protected abstract View createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	/** A list or grid is at its start when empty or when its first row shows whole. */
	static boolean isListAtStart(AbsListView list) {
		return list.getChildCount() == 0
				|| (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
	}

	/** A list or grid is at its end when empty or when its last row shows whole. */
	static boolean isListAtEnd(AbsListView list) {
		int count = list.getChildCount();
		return count == 0 || (list.getLastVisiblePosition() == list.getCount() - 1
				&& list.getChildAt(count - 1).getBottom() <= list.getHeight() - list.getPaddingBottom());
	}

	/** Children given in the layout go into the refreshable view. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		((ViewGroup) refreshableView).addView(child, index, params);
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnPullListener listener) {
		this.listener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
		showLayout(header, 0);
		showLayout(footer, 0);
		header.reset();
		footer.reset();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (refreshing || mode == Mode.DISABLED) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			startY = event.getY();
			pulling = null;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && pulling == null) {
			float dy = event.getY() - startY;
			if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
				pulling = header;
			} else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
				pulling = footer;
			}
			if (pulling != null) {
				pulling.pullToRefresh();
			}
		}
		return pulling != null;
	}

	/** Also reached when no child took the touch (e.g. an empty content): the pull starts here. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (pulling == null) {
			onInterceptTouchEvent(event);
			return pulling != null || (event.getAction() == MotionEvent.ACTION_DOWN && !refreshing && mode != Mode.DISABLED);
		}
		int distance = (int) (Math.abs(event.getY() - startY) / FRICTION);
		int threshold = headerHeight();
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			showLayout(pulling, distance);
			pulling.pull(distance / (float) threshold);
			if (distance >= threshold) {
				pulling.releaseToRefresh();
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			if (distance >= threshold && event.getAction() == MotionEvent.ACTION_UP) {
				refreshing = true;
				showLayout(pulling, threshold);
				pulling.refreshing();
				if (listener != null) {
					if (pulling == header) {
						listener.onRefresh(this);
					} else {
						listener.onLoadMore(this);
					}
				}
			} else {
				onRefreshComplete();
			}
			pulling = null;
		}
		return true;
	}

	private int headerHeight() {
		return (int) (60 * getResources().getDisplayMetrics().density);
	}

	private void showLayout(LoadingLayout layout, int height) {
		ViewGroup.LayoutParams params = layout.getLayoutParams();
		params.height = height;
		layout.setLayoutParams(params);
	}
}
