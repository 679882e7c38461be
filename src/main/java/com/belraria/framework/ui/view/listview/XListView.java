package com.belraria.framework.ui.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * ListView with a pull-to-refresh header row (always position 0) and a load-more footer.
 */
public class XListView extends ListView {

	private static final float OFFSET_RADIO = 1.8f;
	private static final int PULL_LOAD_MORE_DELTA = 50;

	private XListViewHeader header;
	private XListViewFooter footer;
	private IXListViewListener listener;
	private int listenerId;
	private boolean enablePullRefresh = true;
	private boolean enablePullLoad = false;
	private boolean refreshing = false;
	private boolean loadingMore = false;
	private boolean footerAdded = false;
	private float lastY = -1;
	private float pullUp = 0;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		header = new XListViewHeader(context);
		addHeaderView(header);
		footer = new XListViewFooter(context);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		setPullLoadEnable(false);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部栏只加一次, 并在第一次设置 adapter 之前
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footer);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		if (!enable) {
			header.setVisibleHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		loadingMore = false;
		footer.setState(XListViewFooter.STATE_NORMAL);
		if (enable) {
			footer.show();
		} else {
			footer.hide();
		}
	}

	/** 完全隐藏底部栏 */
	public void hideLoadMore() {
		footer.hide();
	}

	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			header.setRefreshTime(new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
		}
		header.setState(XListViewHeader.STATE_NORMAL);
		header.setVisibleHeight(0);
	}

	public void stopLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			footer.setState(XListViewFooter.STATE_NORMAL);
		}
	}

	public void setXListViewListener(IXListViewListener l, int id) {
		listener = l;
		listenerId = id;
	}

	private void startRefresh() {
		if (refreshing || !enablePullRefresh) {
			return;
		}
		refreshing = true;
		header.setState(XListViewHeader.STATE_REFRESHING);
		header.setVisibleHeight(header.getContentHeight());
		if (listener != null) {
			listener.onRefresh(listenerId);
		}
	}

	private void startLoadMore() {
		if (loadingMore || !enablePullLoad) {
			return;
		}
		loadingMore = true;
		footer.setState(XListViewFooter.STATE_LOADING);
		if (listener != null) {
			listener.onLoadMore(listenerId);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			pullUp = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (enablePullRefresh && !refreshing && getFirstVisiblePosition() == 0
					&& (header.getVisibleHeight() > 0 || deltaY > 0)) {
				header.setVisibleHeight(header.getVisibleHeight() + (int) (deltaY / OFFSET_RADIO));
				header.setState(header.getVisibleHeight() > header.getContentHeight()
						? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
				setSelection(0);
			} else if (enablePullLoad && !loadingMore && getLastVisiblePosition() == getCount() - 1
					&& (pullUp > 0 || deltaY < 0)) {
				pullUp = Math.max(0, pullUp - deltaY / OFFSET_RADIO);
				footer.setState(pullUp > PULL_LOAD_MORE_DELTA
						? XListViewFooter.STATE_READY : XListViewFooter.STATE_NORMAL);
			}
			break;
		default:
			lastY = -1;
			if (!refreshing && header.getVisibleHeight() > 0) {
				if (header.getState() == XListViewHeader.STATE_READY) {
					startRefresh();
				} else {
					header.setVisibleHeight(0);
				}
			}
			if (!loadingMore && footer.getState() == XListViewFooter.STATE_READY) {
				startLoadMore();
			}
			pullUp = 0;
			break;
		}
		return super.onTouchEvent(ev);
	}
}
