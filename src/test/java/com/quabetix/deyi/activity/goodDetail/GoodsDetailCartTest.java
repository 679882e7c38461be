/*
 * Opens GoodsDetail_Activity for goods_id 1 against a logged-in StubServer and works its spec
 * sheet: the attribute list in the popup, plus and minus, buy, and the cart badge. The popup's
 * content view is captured on the first open and tapped again after 立即购买, so both buttons drive
 * that one view. What was added is read back from server.list("cart").
 */
package com.quabetix.deyi.activity.goodDetail;

import static com.quabetix.deyi.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.shoppingCart.MyCartActivity;
import com.quabetix.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A good's page: details from shop/goods_details, a spec changes picture, price and points, the quantity stops at the stock, add to cart counts on the badge. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailCartTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer().start();
		loggedIn(server);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Reads a TextView's text by id under v. The decor view is passed for page fields and the
	 * popup view for sheet fields, because ids such as goods_integral appear in both.
	 */
	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void specChoiceAndStockCapThenAddToCartCountsOnBadge() throws Exception {
		GoodsDetail_Activity screen = open(GoodsDetail_Activity.class, new Intent().putExtra("goods_id", 1));
		await(() -> "得意电子血压计".equals(text(screen.getWindow().getDecorView(), R.id.goods_name)));
		assertEquals("或1190积分", text(screen.getWindow().getDecorView(), R.id.goods_integral));
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.cart_badge).getVisibility());

		click(screen, R.id.btn_add_cart);
		View popup = shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
		ListView attrs = (ListView) popup.findViewById(R.id.attr_list);
		// Lets the attribute list lay out, because getChildAt returns only rows that exist after
		// layout.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup colours = (ViewGroup) attrs.getChildAt(0).findViewById(R.id.attribute);
		assertEquals(2, colours.getChildCount());
		// Picking the second colour changes the points to 1490 and the price to 149.00. The ¥ sign
		// and spaces are stripped before the price is compared.
		tap(colours.getChildAt(1));
		assertEquals("或1490积分", text(popup, R.id.goods_integral));
		assertEquals("149.00", text(popup, R.id.goods_price).replace("¥", "").trim());

		// stock 5: the sixth plus is refused
		for (int i = 0; i < 6; i++) {
			tap(popup.findViewById(R.id.goods_plus));
		}
		assertEquals("5", text(popup, R.id.goods_number));
		assertEquals("没有库存了", ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < 3; i++) {
			// Three minus taps from 5 leave 2, so the first buy sends buy_goods_number 2 for the
			// chosen spec, whose custom_id is 12.
			tap(popup.findViewById(R.id.goods_minus));
		}
		tap(popup.findViewById(R.id.goods_buy));
		await(() -> "2".equals(text(screen.getWindow().getDecorView(), R.id.cart_badge)));
		JSONObject row = server.list("cart").getJSONObject(0);
		assertEquals(12, row.getInt("custom_id"));
		assertEquals(2, row.getInt("buy_goods_number"));

		// 立即购买 opens the same sheet, and its buy button adds the chosen quantity: the last gold one
		click(screen, R.id.btn_buy);
		assertTrue(shadowOf(screen.getApplication()).getLatestPopupWindow().isShowing());
		// The sheet still holds 2, and one minus leaves 1. The badge goes from 2 to 3.
		tap(popup.findViewById(R.id.goods_minus));
		tap(popup.findViewById(R.id.goods_buy));
		await(() -> "3".equals(text(screen.getWindow().getDecorView(), R.id.cart_badge)));

		click(screen, R.id.btn_cart);
		// The cart key starts MyCartActivity.
		started(screen, MyCartActivity.class);
	}
}
