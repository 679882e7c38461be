package com.belraria.framework.ui.view.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belraria.framework.LayoutIds;
import com.belraria.framework.StringIds;
import com.belraria.framework.ViewIds;

/**
 * Header row of XListView: its visible height follows the pull, its hint the state.
 */
public class XListViewHeader extends LinearLayout {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_REFRESHING = 2;

	private View container;
	private View arrow;
	private View progressBar;
	private TextView hintView;
	private TextView timeView;
	private int state = STATE_NORMAL;

	public XListViewHeader(Context context) {
		super(context);
		View root = LayoutInflater.from(context).inflate(LayoutIds.xlistview_header, this, false);
		addView(root, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		container = root.findViewById(ViewIds.xlistview_header_content);
		arrow = root.findViewById(ViewIds.xlistview_header_arrow);
		progressBar = root.findViewById(ViewIds.xlistview_header_progressbar);
		hintView = (TextView) root.findViewById(ViewIds.xlistview_header_hint_textview);
		timeView = (TextView) root.findViewById(ViewIds.xlistview_header_time);
		setVisibleHeight(0);
	}

	public void setState(int state) {
		if (state == this.state) {
			return;
		}
		arrow.setVisibility(state == STATE_REFRESHING ? View.INVISIBLE : View.VISIBLE);
		progressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.INVISIBLE);
		switch (state) {
		case STATE_READY:
			hintView.setText(StringIds.xlistview_header_hint_ready);
			break;
		case STATE_REFRESHING:
			hintView.setText(StringIds.xlistview_header_hint_loading);
			break;
		default:
			hintView.setText(StringIds.xlistview_header_hint_normal);
			break;
		}
		this.state = state;
	}

	public int getState() {
		return state;
	}

	/** 内容的完整高度, 下拉超过它即可刷新 */
	public int getContentHeight() {
		container.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		return container.getMeasuredHeight();
	}

	public void setVisibleHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getChildAt(0).getLayoutParams();
		lp.height = Math.max(height, 0);
		getChildAt(0).setLayoutParams(lp);
	}

	public int getVisibleHeight() {
		return getChildAt(0).getLayoutParams().height;
	}

	public void setRefreshTime(String time) {
		timeView.setText(time);
	}
}
