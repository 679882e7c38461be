/*
 * Searches goods by keyword and shows the results in a grid that can be re-sorted and paged. A
 * search starts from the keyboard action or a sort button. Each copies the trimmed text into the
 * shared GOODS_FILTER and asks GoodsModel for goods, with this activity as the model's delegate.
 * net4getGoodsSuccess then switches between the result and empty layouts, builds or refreshes the
 * grid adapter and allows pull-up paging only while the model reports a further page. Pulling up
 * reuses the same filter through getMoreGoods.
 */
package com.quabetix.deyi.activity.goodDetail;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.adapter.MenuDialog;
import com.quabetix.deyi.component.Custom_GoodsTypeClickBtn;
import com.quabetix.deyi.model.GoodsModel.GoodsModel;
import com.quabetix.deyi.model.GoodsModel.IGoodsModelDelegate;
import com.quabetix.deyi.protocol.GOODS;
import com.quabetix.deyi.protocol.GOODS_FILTER;
import com.quabetix.deyi.widget.ClearEditText;
import com.quabetix.pulltorefresh.Mode;
import com.quabetix.pulltorefresh.OnRefreshListener2;
import com.quabetix.pulltorefresh.PullToRefreshBase;
import com.quabetix.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;

public class SearchGoodsActivity extends BaseActivity implements
		TextWatcher, View.OnClickListener, IGoodsModelDelegate, OnRefreshListener2 {

	private ClearEditText searchEditText;
	private TextView cancelButton;
	private View emptyView, resultLayout;
	private Custom_GoodsTypeClickBtn defaultSortBtn, priceSortBtn,
			salesSortBtn;
	private PullToRefreshGridView goodsGridView;
	private MenuDialog goodsAdapter;

	/**
	 * Package-visible so SearchGoodsItemClickListener can read goodsList; created in initModels,
	 * after the views.
	 */
	GoodsModel goodsModel;
	/**
	 * One filter carries the search text, order field and sort direction across every request, so
	 * a new keyword keeps the last chosen sort.
	 */
	private GOODS_FILTER goodsFilter;
	private boolean priceAscending;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_search_layout);
		initViews();
		initModels();
	}

	private void initModels() {
		goodsModel = new GoodsModel();
		goodsFilter = new GOODS_FILTER();
	}

	private void initViews() {
		emptyView = findViewById(R.id.empty_search_layout);
		resultLayout = findViewById(R.id.search_result_layout);
		cancelButton = (TextView) findViewById(R.id.search_cancel_Button);
		searchEditText = (ClearEditText) findViewById(R.id.search_filter_edit);
		searchEditText
				.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchEditText.addTextChangedListener(this);
		defaultSortBtn = (Custom_GoodsTypeClickBtn) findViewById(R.id.sort_syn_Btn);
		priceSortBtn = (Custom_GoodsTypeClickBtn) findViewById(R.id.sort_price_Btn);
		salesSortBtn = (Custom_GoodsTypeClickBtn) findViewById(R.id.sort_sales_Btn);
		goodsGridView = (PullToRefreshGridView) findViewById(R.id.search_goods_grid);
		goodsGridView.setMode(Mode.DISABLED);
		goodsGridView.setOnRefreshListener(this);
		goodsGridView.setOnItemClickListener(new SearchGoodsItemClickListener(this));
		cancelButton.setOnClickListener(this);
		defaultSortBtn.setOnClickListener(this);
		priceSortBtn.setOnClickListener(this);
		salesSortBtn.setOnClickListener(this);
	}

	final void search() {
		String searchGoodsStr = searchEditText.getText().toString().trim();
		// Blank or all-space input sends no request and leaves the screen as it is.
		if (!"".equals(searchGoodsStr)) {
			goodsFilter.search = searchGoodsStr;
			goodsModel.getGoods(this, goodsFilter.getGoodsOfParams());
		}
	}

	private void resetSortButtons() {
		defaultSortBtn.setSelectText(false);
		priceSortBtn.setSelectText(false);
		salesSortBtn.setSelectText(false);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s)) {
			// Clearing the field hides the results but keeps their space (INVISIBLE); the empty
			// view is not touched here.
			resultLayout.setVisibility(View.INVISIBLE);
			goodsGridView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// 下拉刷新
	}

	/**
	 * Only reachable when the grid mode is PULL_FROM_END, which net4getGoodsSuccess sets while
	 * goodsModel.hasNext is true.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// 上拉加载
		goodsModel.getMoreGoods(this, goodsFilter.getGoodsOfParams());
	}

	@Override
	public void onClick(View v) {
		// Runs for every button, cancel included, so a sort request always uses the field's
		// current trimmed text, even when it is empty.
		goodsFilter.search = searchEditText.getText().toString().trim();
		switch (v.getId()) {
		case R.id.search_cancel_Button: {
			hideSoftInput();
			this.finish();
		}
			break;
		case R.id.sort_syn_Btn: {
			resetSortButtons();
			defaultSortBtn.setSelectText(true);
			// Empty strings clear any earlier price or sales ordering from the filter.
			goodsFilter.order_by = "";
			goodsFilter.sort = "";
			goodsModel.getGoods(this, goodsFilter.getGoodsOfParams());
		}
			break;
		case R.id.sort_price_Btn: {
			resetSortButtons();
			goodsFilter.order_by = "shop_price";
			// Each tap flips the direction. The flag starts false, so the first tap sends DESC and
			// sets it true; the second sends ASC and sets it false.
			if (priceAscending) {
				priceAscending = false;
				goodsFilter.sort = "ASC";
				priceSortBtn.setSelectImgText(true);
			}else {
				priceAscending = true;
				goodsFilter.sort = "DESC";
				priceSortBtn.setSelectImgText(false);
			}
			goodsModel.getGoods(this, goodsFilter.getGoodsOfParams());
		}
			break;
		case R.id.sort_sales_Btn: {
			resetSortButtons();
			goodsFilter.order_by = "sales_number";
			goodsFilter.sort = "DESC";
			salesSortBtn.setSelectText(true);
			goodsModel.getGoods(this, goodsFilter.getGoodsOfParams());
		}
			break;
		default:
			break;
		}
	}

	private void updateGoodsList(ArrayList data) {
		// The adapter is built once from the first data list. Later calls only notify it, so new
		// rows appear only if that same list object has changed.
		if ((goodsAdapter != null) && (goodsGridView.getAdapter() != null)) {
			goodsAdapter.notifyDataSetChanged();
		} else {
			goodsAdapter = new MenuDialog(this, data);
			goodsGridView.setAdapter(goodsAdapter);
		}
		goodsGridView.setVisibility(View.VISIBLE);
	}

	@Override
	public void net4getGoodsCategorySuccess(ArrayList data) {
	}

	@Override
	public void net4getGoodsSuccess(ArrayList data) {
		// Ends any running pull-up animation before the layout changes.
		goodsGridView.onRefreshComplete();
		hideSoftInput();
		if (data.size() > 0) {
			resultLayout.setVisibility(View.VISIBLE);
			goodsGridView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			updateGoodsList(data);
		} else {
			resultLayout.setVisibility(View.GONE);
			goodsGridView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
		// Pull-up paging is offered only while the model reports another page; otherwise the grid
		// goes back to DISABLED.
		if (goodsModel.hasNext) {
			goodsGridView.setMode(Mode.PULL_FROM_END);
		} else {
			goodsGridView.setMode(Mode.DISABLED);
		}
	}

	@Override
	public void net4add2CartSuccess() {

	}

	@Override
	public void net4getGoodsDetailSuccess(GOODS goods) {
	}

	@Override
	public void net4getBrandsSuccess(ArrayList data) {
	}
}
