package com.quabetix.pulltorefresh;

/**
 * OnPullListener under the pull directions' names: pull down from the start, pull up from the end.
 */
public interface OnRefreshListener2 extends OnPullListener {
	void onPullDownToRefresh(PullToRefreshBase refreshView);

	void onPullUpToRefresh(PullToRefreshBase refreshView);

	default void onRefresh(PullToRefreshBase refreshView) {
		onPullDownToRefresh(refreshView);
	}

	default void onLoadMore(PullToRefreshBase refreshView) {
		onPullUpToRefresh(refreshView);
	}
}
