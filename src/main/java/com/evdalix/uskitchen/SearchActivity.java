/*
 * Search results screen that lists recipes either by tag or by typed content. onCreate sets up the
 * list and three footer views, then chooses a mode from the Intent. The recent and favorites tags
 * load locally through loadNextPage, while other tags and content queries start SearchTask. The
 * footer under the list tracks loading state through setFooterState. A result code of 1 from a
 * child screen is forwarded to this screen's caller.
 */
package com.evdalix.uskitchen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果列表页面，可按标签（包括“最近浏览”和“我的收藏”）或输入的内容进行搜索
 */
public class SearchActivity extends Activity {

	/* 没有结果时显示在页脚的View */
	private View emptyFooter;
	/* 显示正在加载 */
	private View progressFooter;
	/* 显示更多 */
	private Button moreButton;
	/**
	 * Indexed by footer state: 0 is the empty-result view, 1 the more button and 2 the progress
	 * view; state -1 means no footer.
	 */
	private View[] footerViews;
	private ListView resultList = null;
	/* 搜索结果的listView的adapter类 */
	SearchResultAdapter resultAdapter = null;
	private ImageView backButton;
	/* 当前页脚的View位置 */
	private int footerState = -1;
	/* 搜索的关键词 */
	String keyword;
	/* 搜索的页码偏移 */
	int pageOffset = 0;
	/* 当前搜索的页码 */
	int pageNumber = 1;
	/* 搜索的模式 0-搜索（搜索标签、最近浏览、我的收藏），1-搜索（搜索内容） */
	int searchMode = 1;
	/* 已加载到列表中的数量 */
	private int loadedCount = 0;
	/* 每个列表页的菜品数量，在这里写死为20 */
	private int pageSize = 20;
	/* 当前的设备 */
	Device currentDevice;

	/**
	 * True only for the recent-browsing tag; onRestart reloads favorites but not this list.
	 */
	private boolean isRecentList;
	/* 是否是本地列表，是否是本地搜索，主要是“最近浏览”和“我的收藏” */
	boolean isLocalList;

	/**
	 * Adds the next page from a locally built list, where end is loadedCount plus pageSize,
	 * clamped to the list size. With 45 entries and loadedCount 40, end 60 clamps to 45, the
	 * footer is removed and five items are added. At loadedCount 0, end is 20 and the more button
	 * is shown. An empty list shows the empty footer. loadedCount advances with i, so
	 * list.get(loadedCount) reads the same entry as list.get(i).
	 */
	final void loadNextPage() {
		List<Object> list = new ArrayList<Object>();
		int end = loadedCount + pageSize;
		if (end >= list.size()) {
			end = list.size();
			if (end == 0) {
				this.setFooterState(0);
			} else {// 最后一页了，还剩下几个没加
				this.setFooterState(-1);
			}
		} else {
			this.setFooterState(1);
		}

		for (int i = loadedCount; i < end; i++) {
			resultAdapter.items.add(list.get(loadedCount));
			loadedCount++;
		}
		resultAdapter.notifyDataSetChanged();
	}

	/**
	 * Removes the footer now shown before adding the new one, so at most one footer is attached;
	 * footerState must mirror what is on the list.
	 */
	final void setFooterState(int state) {
		if (this.footerState != -1) {
			resultList.removeFooterView(footerViews[footerState]);
		}

		if (state != -1) {
			resultList.addFooterView(footerViews[state]);
		}

		this.footerState = state;
	}

	/**
	 * A null or empty keyword starts nothing and leaves the footer as it was; otherwise the
	 * progress footer appears.
	 */
	final void startSearchTask() {
		if (!TextUtils.isEmpty(keyword)) {
			new SearchTask(SearchActivity.this).execute();
			this.setFooterState(2);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1 is handled: the child's menuname extra is passed up with the same
		// code, and this screen closes. Other codes are ignored.
		if (resultCode == 1) {
			Intent intent = new Intent();
			intent.putExtra("menuname", data.getStringExtra("menuname"));
			setResult(1, intent);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(MResource.getIdByName(getApplication(), "layout",
				"activity_search"));

		if (DeviceTypeChecker.isHeadHidden()) {
			View rl_head = this.findViewById(MResource.getId("rl_head_lop"));
			rl_head.setVisibility(View.GONE);
		}

		AppGlobals.init(this);

		backButton = (ImageView) findViewById(MResource.getId("top_view_back"));
		resultList = (ListView) findViewById(MResource
				.getId("search_list_view"));

		emptyFooter = View.inflate(this.getApplicationContext(), MResource
				.getIdByName(getApplication(), "layout",
						"list_footer_empty"), null);
		moreButton = (Button) View.inflate(this.getApplicationContext(),
				MResource
						.getIdByName(getApplication(), "layout", "list_footer_btn"),
				null);
		moreButton.setText("more");
		moreButton.setOnClickListener(new MoreButtonListener(this));

		progressFooter = View.inflate(this.getApplicationContext(), MResource
				.getIdByName(getApplication(), "layout",
						"list_footer_progress"), null);

		footerViews = new View[] { emptyFooter, moreButton, progressFooter };

		backButton.setOnClickListener(new BackClickListener(this));

		// On older platforms, ListView accepts addFooterView only before setAdapter, so each
		// footer is attached once here and then removed after the adapter is set.
		for (View footerView : footerViews) {
			resultList.addFooterView(footerView);
		}
		resultAdapter = new SearchResultAdapter(this);
		resultList.setAdapter(resultAdapter);
		resultList.setOnItemClickListener(new SearchItemClickListener(this));

		// 页脚先加后移除，之后按状态单独添加
		for (View footerView : footerViews) {
			resultList.removeFooterView(footerView);
		}

		Bundle bundle = this.getIntent().getExtras();
		currentDevice = DetailActivity.getCurrentDevice();
		if (bundle != null) {

			if (bundle.containsKey("tag")) {
				keyword = bundle.getString("tag");
				searchMode = 0;
				// Only these two tag values are served from local data; any other tag goes through
				// SearchTask.
				isLocalList = "最近浏览".equals(keyword) || "我的收藏".equals(keyword);
				if (isLocalList) {
					isRecentList = "最近浏览".equals(keyword);
					resultAdapter.items.clear();
					loadNextPage();
				} else {
					this.startSearchTask();
				}
			} else if (bundle.containsKey("content")) {
				// Content searches reset paging to the first page and cancel pending dataCache
				// work before starting.
				String searchContent = bundle.getString("content").toString()
						.trim();
				searchMode = 1;
				pageOffset = 0;
				pageNumber = 1;
				keyword = searchContent;
				AppGlobals.dataCache.cancelAll();
				this.startSearchTask();
			}
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Favorites are cleared and reloaded from the start whenever the screen restarts; recent
		// and searched lists are left as they are.
		if (isLocalList && !isRecentList) {
			resultAdapter.items.clear();
			loadedCount = 0;
			this.loadNextPage();
		}
	}
}
