package com.quabetix.pulltorefresh;

/**
 * OnPullListener under its short names: a = pull from start, b = pull from end.
 */
public interface OnRefreshListener2 extends OnPullListener {
	void a(PullToRefreshBase refreshView);

	void b(PullToRefreshBase refreshView);

	default void onRefresh(PullToRefreshBase refreshView) {
		a(refreshView);
	}

	default void onLoadMore(PullToRefreshBase refreshView) {
		b(refreshView);
	}
}
