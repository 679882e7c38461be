/*
 * Wraps an ExpandableListView in the pull-to-refresh frame. The base constructor calls
 * createRefreshableView, and the wrapper methods pass each call on to that list. The start and end
 * checks use the base class's list helpers, so an empty list counts as ready for a pull both ways.
 */
package com.quabetix.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;

/**
 * Pull-to-refresh around an ExpandableListView; the list's methods the screens call are here too.
 */
public class PullToRefreshExpandableListView extends PullToRefreshBase {

	public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		// Runs from the base constructor, before this class's constructor body. Passing attrs lets
		// the layout's list attributes reach the list.
		return new ExpandableListView(context, attrs);
	}

	private ExpandableListView list() {
		return (ExpandableListView) refreshableView;
	}

	public void setAdapter(ExpandableListAdapter adapter) {
		list().setAdapter(adapter);
	}

	public ListAdapter getAdapter() {
		// Returns the list's flat adapter, not the ExpandableListAdapter given to setAdapter.
		return list().getAdapter();
	}

	public int getCount() {
		// Counts the rows of the flattened list, which is what the position-based AdapterView
		// methods index.
		return list().getCount();
	}

	public boolean expandGroup(int groupPos) {
		return list().expandGroup(groupPos);
	}

	public void setOnGroupClickListener(ExpandableListView.OnGroupClickListener listener) {
		list().setOnGroupClickListener(listener);
	}

	public void setOnChildClickListener(ExpandableListView.OnChildClickListener listener) {
		list().setOnChildClickListener(listener);
	}

	@Override
	protected boolean isReadyForPullStart() {
		return isListAtStart(list());
	}

	@Override
	protected boolean isReadyForPullEnd() {
		return isListAtEnd(list());
	}
}
