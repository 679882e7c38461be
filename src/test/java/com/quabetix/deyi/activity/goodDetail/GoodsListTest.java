/*
 * Runs AllGoodsActivity and SearchGoodsActivity against a StubServer without logging in. The first
 * test pages in a second set of goods with a synthetic pull-up, narrows the grid by category popup
 * and brand drawer, reorders it by price and opens a detail. Each step is checked by the grid's
 * adapter count or by the first item in the activity's goodsModel. The second test types words
 * into the search field and fires the search action, checking the result layout and then the empty
 * layout.
 */
package com.quabetix.deyi.activity.goodDetail;

import static com.quabetix.deyi.activity.Rows.tapRow;
import static com.quabetix.deyi.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quabetix.deyi.R;
import com.quabetix.deyi.protocol.GOODS;
import com.quabetix.deyi.protocol.GOODS_FILTER;
import com.quabetix.pulltorefresh.PullToRefreshGridView;
import com.quabetix.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The goods lists: AllGoodsActivity (category popup, brand drawer, price sort, load-more) and SearchGoodsActivity. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListTest {

	private StubServer server;

	@Before
	public void setUp() {
		server = new StubServer().start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static GridView grid(android.app.Activity a, int id) {
		// The pull-to-refresh view wraps the grid; getRefreshableView returns the inner GridView
		// whose adapter and rows are checked.
		return ((PullToRefreshGridView) a.findViewById(id)).getRefreshableView();
	}

	private static String first(AllGoodsActivity a) {
		// Reads the model's list directly, so the order can be checked without waiting for grid
		// rows to lay out.
		return ((GOODS) a.goodsModel.goodsList.get(0)).goods_name;
	}

	@Test
	public void categoryBrandAndPriceSortNarrowAndOrderTheGrid() throws Exception {
		AllGoodsActivity screen = open(AllGoodsActivity.class, new Intent().putExtra("goods_type", new GOODS_FILTER("all")));
		GridView grid = grid(screen, R.id.act_all_goods_grid);
		await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 8);
		assertEquals("所有商品", ((TextView) screen.findViewById(R.id.include_navi).findViewById(R.id.navi_title)).getText().toString());

		// pulled up at the end, the next page of 8 joins the grid
		PullToRefreshGridView pull = (PullToRefreshGridView) screen.findViewById(R.id.act_all_goods_grid);
		// Selecting item 7, the last of the first 8, puts the grid at its end so the drag below
		// counts as a pull from the bottom.
		grid.setSelection(7);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		long t = android.os.SystemClock.uptimeMillis();
		// Six events 10 ms apart at x 10: DOWN at y 400, four MOVEs, and UP at y 0. Each step is
		// 80 px higher, which makes an upward drag of 400 px.
		for (int i = 0; i <= 5; i++) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i == 0 ? MotionEvent.ACTION_DOWN
					: i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 10, 400 - i * 80, 0));
		}
		await(() -> grid.getAdapter().getCount() == 16);

		click(screen, R.id.category_filter);
		View popup = shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
		ListView top = (ListView) popup.findViewById(R.id.first_category_list);
		await(() -> top.getAdapter() != null && top.getAdapter().getCount() == 4);
		// Of 4 top categories, row 1 has 2 subcategories. Picking the first of them leaves 3
		// goods.
		tapRow(top, 1);
		ListView sub = (ListView) popup.findViewById(R.id.second_category_list);
		assertEquals(2, sub.getAdapter().getCount());
		tapRow(sub, 0);
		await(() -> grid.getAdapter().getCount() == 3);

		click(screen, R.id.brand_filter);
		ListView brands = (ListView) screen.findViewById(R.id.listview_goodtype);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_drawer_goodtype).getVisibility());
		await(() -> brands.getAdapter() != null && brands.getAdapter().getCount() == 3);
		// The first of 3 brands, once confirmed, narrows the 3 goods to 2 and hides the drawer.
		tapRow(brands, 0);
		click(screen, R.id.drawer_goodtype_confirm);
		await(() -> grid.getAdapter().getCount() == 2);
		assertEquals(View.GONE, screen.findViewById(R.id.rl_drawer_goodtype).getVisibility());

		// price: first tap high to low, second low to high
		click(screen, R.id.price_filter);
		await(() -> "得意蓝牙血压计".equals(first(screen)));
		click(screen, R.id.price_filter);
		await(() -> "得意电子血压计".equals(first(screen)));

		// After the low-to-high sort, the first item is 得意电子血压计, and its goods_id 1 is passed to
		// GoodsDetail_Activity.
		tapRow(grid, 0);
		Intent detail = started(screen, GoodsDetail_Activity.class);
		assertEquals(1, detail.getIntExtra("goods_id", 0));
	}

	@Test
	public void searchFindsByNameAndShowsEmptyForUnknownWord() throws Exception {
		SearchGoodsActivity screen = open(SearchGoodsActivity.class, new Intent());
		GridView grid = grid(screen, R.id.search_goods_grid);
		TextView edit = (TextView) screen.findViewById(R.id.search_filter_edit);
		edit.setText("杯");
		// Firing IME_ACTION_SEARCH on the field runs the search the same way the keyboard's search
		// key would.
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.search_result_layout).getVisibility());
		// The adapter count can be right before any row is drawn, so the test also waits for three
		// laid-out children.
		await(() -> grid.isShown() && grid.getChildCount() == 3); // the results are on screen

		edit.setText("冰箱");
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// An unknown word shows the empty layout and hides the grid.
		await(() -> screen.findViewById(R.id.empty_search_layout).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, screen.findViewById(R.id.search_goods_grid).getVisibility());
	}
}
