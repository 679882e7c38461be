/*
 * Wraps a GridView in the pull-to-refresh frame. The layout's attributes go to the grid, and the
 * adapter and click methods pass straight through to it. Start and end are judged by the base
 * class's list helpers: the first or last row must show whole, or the grid must be empty.
 */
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
		// Called from the base constructor, so the grid exists before the base adds it between
		// header and footer.
		return new GridView(context, attrs);
	}

	/**
	 * Typed access to the grid for callers that need its own methods, such as column settings.
	 */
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
		// Only the first grid row is checked, so a partly scrolled first row blocks the pull.
		return isListAtStart(getRefreshableView());
	}

	@Override
	protected boolean isReadyForPullEnd() {
		return isListAtEnd(getRefreshableView());
	}
}
