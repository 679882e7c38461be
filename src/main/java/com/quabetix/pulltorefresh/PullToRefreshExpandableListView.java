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
		return new ExpandableListView(context, attrs);
	}

	private ExpandableListView list() {
		return (ExpandableListView) refreshableView;
	}

	public void setAdapter(ExpandableListAdapter adapter) {
		list().setAdapter(adapter);
	}

	public ListAdapter getAdapter() {
		return list().getAdapter();
	}

	public int getCount() {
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
		ExpandableListView list = list();
		return list.getChildCount() == 0
				|| (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ExpandableListView list = list();
		int count = list.getChildCount();
		return count == 0 || (list.getLastVisiblePosition() == list.getCount() - 1
				&& list.getChildAt(count - 1).getBottom() <= list.getHeight() - list.getPaddingBottom());
	}
}
