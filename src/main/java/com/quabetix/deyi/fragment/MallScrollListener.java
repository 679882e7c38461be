/*
 * On every scroll, passes a rough scroll distance to MallFragment.updateHeaderAlpha: the index of
 * the first visible row times 100.
 */
package com.quabetix.deyi.fragment;

import android.widget.AbsListView;

class MallScrollListener implements AbsListView.OnScrollListener {

	final MallFragment fragment;

	MallScrollListener(final MallFragment fragment) {

		this.fragment = fragment;
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// First visible row 4 gives 400 and an alpha of 100; row 8 and beyond reach the threshold
		// of 800.
		int top = firstVisibleItem * 100;
		fragment.updateHeaderAlpha(top);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

}
