/*
 * Hosts MallFragment in a plain FragmentActivity against a fresh StubServer, then checks what the
 * tab loads. It checks the banner pager's page count, the section title, and the goods rows, which
 * hold two items each and show the seeded names. It then checks which activity each tap starts:
 * goods detail with the tapped id, the filtered goods list, and search. Tapping the footer loads
 * one more row. Each test gets its own server and host, built in setUp and stopped in tearDown.
 */
package com.quabetix.deyi.fragment;

import static com.quabetix.deyi.activity.Rows.row;
import static com.quabetix.deyi.activity.Screens.await;
import static com.quabetix.deyi.activity.Screens.started;
import static com.quabetix.deyi.activity.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.belraria.framework.ui.view.listview.XListView;
import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.goodDetail.AllGoodsActivity;
import com.quabetix.deyi.activity.goodDetail.GoodsDetail_Activity;
import com.quabetix.deyi.activity.goodDetail.SearchGoodsActivity;
import com.quabetix.deyi.protocol.GOODS_FILTER;
import com.quabetix.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mall tab: banner and sections from shop/shopping_mall, recommended goods two a row with load-more, taps into goods, lists and search. */
@RunWith(RobolectricTestRunner.class)
public class MallHomeTest {

	/**
	 * A new server for each test; tearDown stops it, so no data carries over between tests.
	 */
	private StubServer server;
	private FragmentActivity host;
	/**
	 * The fragment's root view, captured once setUp has run the transaction.
	 */
	private View view;

	@Before
	public void setUp() {
		server = new StubServer().start();
		host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// The tag "tab_two" is the only handle setUp uses to find the fragment again.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MallFragment(), "tab_two").commit();
		// commit() only schedules the transaction. Idling the main looper runs it, so getView()
		// below is not null.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		view = host.getSupportFragmentManager().findFragmentByTag("tab_two").getView();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void showsBannerSectionsAndGoodsAndLoadsMore() throws Exception {
		XListView list = (XListView) view.findViewById(R.id.listview);
		// header row + XListView's own header + footer around the goods rows
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10 + 3);
		ViewPager banner = (ViewPager) view.findViewById(R.id.auto_view).findViewById(R.id.view_pager);
		await(() -> banner.getAdapter() != null);
		// Expects five banner pages, written as 3 + 2.
		assertEquals(3 + 2, banner.getAdapter().getCount());
		assertEquals("热卖商品", ((TextView) view.findViewById(R.id.index_hotTitle_Button).findViewById(R.id.title)).getText().toString());
		// Position 2 is the first goods row, after the list's own header at 0 and the section
		// header at 1.
		View row = row(list, 2);
		assertEquals("得意电子血压计", ((TextView) row.findViewById(R.id.firstGoodsNameText)).getText().toString());
		assertEquals("得意智能体脂秤", ((TextView) row.findViewById(R.id.secondGoodsNameText)).getText().toString());
		tap(row.findViewById(R.id.secondGoodsContainer));
		Intent detail = started(host, GoodsDetail_Activity.class);
		// The second item of the first goods row carries goods id 2.
		assertEquals(2, detail.getIntExtra("goods_id", 0));

		// The footer is the adapter's last position; tapping it asks the server for the next page.
		tap(row(list, list.getAdapter().getCount() - 1)); // the load-more footer at the end
		// The count rises from 13 to 14, so the next page adds one row.
		await(() -> list.getAdapter().getCount() == 11 + 3);

		// Scrolls the list back to the section header, so the "new goods" entry inside it exists
		// as a view to tap.
		row(list, 1); // back to the top
		tap(view.findViewById(R.id.mall_goods_new_header_item));
		Intent all = started(host, AllGoodsActivity.class);
		// The goods list receives a GOODS_FILTER whose param is "is_new".
		assertEquals("is_new", ((GOODS_FILTER) all.getSerializableExtra("goods_type")).param);

		tap(view.findViewById(R.id.head_topbg_layout));
		started(host, SearchGoodsActivity.class);
	}
}
