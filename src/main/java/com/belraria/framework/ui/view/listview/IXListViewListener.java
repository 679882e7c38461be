package com.belraria.framework.ui.view.listview;

/**
 * Pull-refresh and load-more callbacks of {@link XListView}; id is the one given to
 * {@link XListView#setXListViewListener(IXListViewListener, int)}.
 */
public interface IXListViewListener {

	void onRefresh(int id);

	void onLoadMore(int id);
}
