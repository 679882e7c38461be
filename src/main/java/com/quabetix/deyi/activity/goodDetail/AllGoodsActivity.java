/*
 * Goods listing screen with sort and filter controls over a pull-to-refresh grid. A GOODS_FILTER
 * holds the current query; it comes from the goods_type extra, or defaults to param "all". The
 * category popup, price and sales buttons and brand drawer each change its fields and call
 * GoodsModel.getGoods again. Replies arrive through the IGoodsModelDelegate callbacks, which fill
 * the grid, brand list or category popup. goodsModel is created in loadGoods, so every handler
 * that reads it relies on onCreate having run that step.
 */
package com.quabetix.deyi.activity.goodDetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.adapter.BrandAdapter;
import com.quabetix.deyi.adapter.MenuDialog;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.Custom_GoodsTypeClickBtn;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.controller.CategoryPopupView;
import com.quabetix.deyi.controller.CategorySelectListener;
import com.quabetix.deyi.model.GoodsModel.GoodsModel;
import com.quabetix.deyi.model.GoodsModel.IGoodsModelDelegate;
import com.quabetix.deyi.protocol.BRAND;
import com.quabetix.deyi.protocol.GOODS;
import com.quabetix.deyi.protocol.GOODS_CATEGORY;
import com.quabetix.deyi.protocol.GOODS_FILTER;
import com.quabetix.pulltorefresh.Mode;
import com.quabetix.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;

public class AllGoodsActivity extends BaseActivity implements View.OnClickListener,
		CategorySelectListener, AutoPlayCallback, IGoodsModelDelegate {
	private NavigationBar navigationBar;
	private DrawerLayout drawerLayout;
	private View emptyView;
	private Custom_GoodsTypeClickBtn categoryBtn;
	private Custom_GoodsTypeClickBtn priceSortBtn;
	private Custom_GoodsTypeClickBtn salesSortBtn;
	private Custom_GoodsTypeClickBtn brandFilterBtn;
	private RelativeLayout drawerContent;
	private GridView gridView;
	private ListView brandListView;
	private TextView cancelText;
	private TextView confirmText;

	private MenuDialog gridAdapter;
	BrandAdapter brandAdapter;
	private CategoryPopupView categoryMenu;
	/**
	 * Set as soon as the first category request is sent, so later taps on the category button only
	 * reopen the popup.
	 */
	private boolean categoriesLoaded;
	/**
	 * Starts false, so the first price tap sends DESC and sets it true; the next tap sends ASC and
	 * sets it false. Its value therefore names the order the next tap will send, not the one
	 * shown.
	 */
	private boolean priceAscending;

	/**
	 * Created in loadGoods. Its brandsList is read by getSelectedBrandIds and openBrandDrawer.
	 */
	GoodsModel goodsModel;

	/**
	 * A missing extra gives a new filter with param "all", so the title lookup and every later
	 * query have a filter to read.
	 */
	private void loadFilter() {
		Intent intent = getIntent();
		goodsFilter = (GOODS_FILTER) intent.getSerializableExtra(
				"goods_type");

		if (goodsFilter == null) {
			goodsFilter = new GOODS_FILTER();
			goodsFilter.param = "all";
		}
	}

	/**
	 * Mutated in place by every sort and filter action, so choices add up across requests.
	 * onCategorySelected clears order_by and sort, but brand_id stays.
	 */
	GOODS_FILTER goodsFilter;

	private void initNavigation() {
		navigationBar = (NavigationBar) findViewById(R.id.include_navi);
		navigationBar.setNavigationBarListener(this);
	}

	/**
	 * Any param other than the four checked leaves the title as it was.
	 */
	private void setTitleByParam() {
		String pastParam = goodsFilter.param;

		if ("all".equals(pastParam)) {
			navigationBar.setNaviTitle("所有商品");
		} else if ("is_new".equals(pastParam)) {
			navigationBar.setNaviTitle("新品首发");
		} else if ("is_promote".equals(pastParam)) {
			navigationBar.setNaviTitle("特价商品");
		} else if ("is_hot".equals(pastParam)) {
			navigationBar.setNaviTitle("热卖商品");
		}
	}

	private void initViews() {
		categoryMenu = new CategoryPopupView(this);
		categoryMenu.setListener(this);
		emptyView = findViewById(R.id.empty_view);

		drawerLayout = (DrawerLayout) findViewById(R.id.act_all_goods_drawer_layout);
		cancelText = (TextView) findViewById(R.id.drawer_goodtype_cancel);
		confirmText = (TextView) findViewById(R.id.drawer_goodtype_confirm);
		drawerContent = (RelativeLayout) findViewById(R.id.rl_drawer_goodtype);

		brandListView = (ListView) findViewById(R.id.listview_goodtype);
		brandListView.setOnItemClickListener(new BrandItemClickListener(this));

		refreshGrid = (PullToRefreshGridView) findViewById(R.id.act_all_goods_grid);
		// initRefresh reads refreshGrid, so it has to follow the lookup above.
		initRefresh();
		gridView = refreshGrid.getRefreshableView();
		gridView.setOnItemClickListener(new GoodsItemClickListener(this));

		cancelText.setOnClickListener(this);
		confirmText.setOnClickListener(this);
	}

	private void initFilterButtons() {
		categoryBtn = (Custom_GoodsTypeClickBtn) findViewById(R.id.category_filter);
		priceSortBtn = (Custom_GoodsTypeClickBtn) findViewById(R.id.price_filter);
		salesSortBtn = (Custom_GoodsTypeClickBtn) findViewById(R.id.salenumber_filter);
		brandFilterBtn = (Custom_GoodsTypeClickBtn) findViewById(R.id.brand_filter);

		categoryBtn.setOnClickListener(this);
		priceSortBtn.setOnClickListener(this);
		salesSortBtn.setOnClickListener(this);
		brandFilterBtn.setOnClickListener(this);
	}

	PullToRefreshGridView refreshGrid;

	private void initRefresh() {
		refreshGrid.setOnRefreshListener(new AllGoodsLoadMoreListener(this));
	}

	/**
	 * The popup is shown at once, even before categories arrive; net4getGoodsCategorySuccess fills
	 * it later.
	 */
	private void loadCategories() {
		if (!categoriesLoaded) {
			categoriesLoaded = true;
			showLoading("玩命加载中...");
			goodsModel.getGoodsCategory(this);
		}

		categoryMenu.showPopup(categoryBtn);
	}

	/**
	 * Once an adapter is attached, later calls only notify it; the passed list is used only when
	 * the adapter is first built.
	 */
	private void showBrands(ArrayList goods) {
		if (brandAdapter != null && brandListView.getAdapter() != null) {
			brandAdapter.notifyDataSetChanged();
		} else {
			brandAdapter = new BrandAdapter(this, goods);
			brandListView.setAdapter(brandAdapter);
		}
	}

	/**
	 * Same pattern as showBrands: the first result list becomes the adapter's data, and later
	 * calls only call notifyDataSetChanged.
	 */
	private void showGoods(ArrayList goods) {
		if (gridAdapter != null && gridView.getAdapter() != null) {
			gridAdapter.notifyDataSetChanged();
		} else {
			gridAdapter = new MenuDialog(this, goods);
			gridView.setAdapter(gridAdapter);
		}
	}

	/**
	 * A new model is made here before the first getGoods call; the click handlers and delegate
	 * callbacks use this same instance.
	 */
	private void loadGoods() {
		goodsModel = new GoodsModel();
		goodsModel.getGoods(this, goodsFilter.getGoodsOfParams());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_goods_activity);

		// loadFilter comes first because setTitleByParam and loadGoods both read goodsFilter.
		loadFilter();
		initNavigation();
		setTitleByParam();

		// initViews creates categoryMenu and refreshGrid, which loadCategories and
		// net4getGoodsSuccess use.
		initViews();
		initFilterButtons();
		loadGoods();
	}

	/**
	 * Clears the selected look on all four filter buttons, so each handler can then highlight only
	 * its own button.
	 */
	private void resetSortButtons() {
		categoryBtn.setSelectText(false);
		priceSortBtn.setSelectText(false);
		salesSortBtn.setSelectText(false);
		brandFilterBtn.setSelectText(false);
	}

	/**
	 * A new category drops any price or sales ordering but keeps the brand selection in brand_id.
	 */
	@Override
	public void onCategorySelected(GOODS_CATEGORY category) {
		categoryMenu.dismiss();

		goodsFilter.cate_id = category.cate_id;
		goodsFilter.order_by = "";
		goodsFilter.sort = "";

		goodsModel.getGoods(this, goodsFilter.getGoodsOfParams());
	}

	/**
	 * Back from the navigation bar first closes an open brand drawer and only leaves the screen
	 * when the drawer is already closed.
	 */
	@Override
	public void onTick() {
		if (drawerLayout.isDrawerOpen(drawerContent)) {
			closeDrawer();
		} else {
			finish();
		}
	}

	@Override
	public void onRightClick() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.category_filter: // 商品分类
			resetSortButtons();
			categoryBtn.setSelectText(true);
			loadCategories();
			break;
		case R.id.price_filter: // 价格排序

			resetSortButtons();
			goodsFilter.order_by = "shop_price";
			if (priceAscending) {
				priceAscending = false;
				goodsFilter.sort = "ASC";
				priceSortBtn.setSelectImgText(true);
			} else {
				priceAscending = true;
				goodsFilter.sort = "DESC";
				priceSortBtn.setSelectImgText(false);
			}
			goodsModel.getGoods(this, goodsFilter.getGoodsOfParams());
			break;
		case R.id.salenumber_filter:

			resetSortButtons();
			goodsFilter.order_by = "sales_number";
			goodsFilter.sort = "DESC";
			salesSortBtn.setSelectText(true);
			goodsModel.getGoods(this, goodsFilter.getGoodsOfParams());
			break;
		case R.id.brand_filter:

			resetSortButtons();
			openBrandDrawer();
			break;
		case R.id.drawer_goodtype_cancel:
			closeDrawer();
			break;
		case R.id.drawer_goodtype_confirm:
			// 筛选完成
			Log.i("deyi_json", getSelectedBrandIds());
			// brand_id is stored even when no brand is chosen. Only a non-empty id list sends a
			// request; otherwise a toast asks for a brand.
			goodsFilter.brand_id = getSelectedBrandIds();
			if (!"".equals(getSelectedBrandIds())) {
				goodsModel.getGoods(this, goodsFilter.getGoodsOfParams());
			} else {
				showToast("请选择品牌");
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Joins the brand_id of each selected brand with commas. For example, selected ids 3 and 7
	 * give "3,7" once the trailing comma is cut off. No selection gives "".
	 */
	public String getSelectedBrandIds() {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < goodsModel.brandsList.size(); i++) {
			BRAND m = (BRAND) goodsModel.brandsList.get(i);
			if (m.isBrandSelect) {
				builder.append(m.brand_id).append(",");
			}
		}

		return builder.length() > 0 ? builder.substring(0,
				builder.length() - 1) : "";
	}

	public void closeDrawer() {
		drawerLayout.closeDrawers();
	}

	/**
	 * The keyboard is hidden before the drawer opens. Brands are fetched only while brandsList is
	 * empty, and the reply reaches net4getBrandsSuccess to fill the drawer list.
	 */
	public void openBrandDrawer() {
		hideSoftInput();
		drawerLayout.openDrawer(Gravity.RIGHT);
		if (goodsModel.brandsList.size() <= 0) {
			goodsModel.getBrands(this);
		}
	}

	@Override
	public void net4add2CartSuccess() {

	}

	@Override
	public void net4getBrandsSuccess(ArrayList brands) {
		showBrands(brands);
	}

	@Override
	public void net4getGoodsCategorySuccess(ArrayList categories) {
		categoryMenu.setCategories(categories);
	}

	@Override
	public void net4getGoodsDetailSuccess(GOODS goods) {

	}

	/**
	 * Every goods reply closes the drawer, ends the refresh spinner and shows either the grid or
	 * the empty view, depending on the result size.
	 */
	@Override
	public void net4getGoodsSuccess(ArrayList goods) {
		closeDrawer();
		showGoods(goods);
		refreshGrid.onRefreshComplete();
		if (goods.size() > 0) {
			emptyView.setVisibility(View.GONE);
			refreshGrid.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			refreshGrid.setVisibility(View.GONE);
		}
		// Paging is disabled first and turned back on for end pulls only when the model reports
		// hasNext, so the last page switches it off.
		refreshGrid.setMode(Mode.DISABLED);
		if (goodsModel.hasNext) {
			refreshGrid.setMode(Mode.PULL_FROM_END);
		}
	}
}
