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
 * Footer row of XListView: "load more" hint or loading progress.
 */
public class XListViewFooter extends LinearLayout {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_LOADING = 2;

	private View content;
	private View progressBar;
	private TextView hintView;
	private int state = STATE_NORMAL;

	public XListViewFooter(Context context) {
		super(context);
		View root = LayoutInflater.from(context).inflate(LayoutIds.xlistview_footer, this, false);
		addView(root, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		content = root.findViewById(ViewIds.xlistview_footer_content);
		progressBar = root.findViewById(ViewIds.xlistview_footer_progressbar);
		hintView = (TextView) root.findViewById(ViewIds.xlistview_footer_hint_textview);
	}

	public void setState(int state) {
		this.state = state;
		progressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		hintView.setVisibility(state == STATE_LOADING ? View.GONE : View.VISIBLE);
		switch (state) {
		case STATE_READY:
			hintView.setText(StringIds.xlistview_footer_hint_ready);
			break;
		default:
			hintView.setText(StringIds.xlistview_footer_hint_normal);
			break;
		}
	}

	public int getState() {
		return state;
	}

	public void hide() {
		content.setVisibility(View.GONE);
	}

	public void show() {
		content.setVisibility(View.VISIBLE);
	}
}
