package com.quabetix.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Pull-to-refresh around a GridView (the layout's numColumns etc. go to the grid).
 */
public class PullToRefreshGridView extends PullToRefreshBase {

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return new GridView(context, attrs);
	}

	public GridView getRefreshableView() {
		return (GridView) refreshableView;
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public ListAdapter getAdapter() {
		return getRefreshableView().getAdapter();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	@Override
	protected boolean isReadyForPullStart() {
		GridView grid = getRefreshableView();
		return grid.getChildCount() == 0
				|| (grid.getFirstVisiblePosition() == 0 && grid.getChildAt(0).getTop() >= grid.getPaddingTop());
	}

	@Override
	protected boolean isReadyForPullEnd() {
		GridView grid = getRefreshableView();
		int count = grid.getChildCount();
		return count == 0 || (grid.getLastVisiblePosition() == grid.getCount() - 1
				&& grid.getChildAt(count - 1).getBottom() <= grid.getHeight() - grid.getPaddingBottom());
	}
}
