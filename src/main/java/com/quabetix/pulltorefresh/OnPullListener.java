package com.quabetix.pulltorefresh;

/**
 * Called when the user pulls from the start (refresh) or from the end (load more).
 */
public interface OnPullListener {
	void onRefresh(PullToRefreshBase refreshView);

	void onLoadMore(PullToRefreshBase refreshView);
}
