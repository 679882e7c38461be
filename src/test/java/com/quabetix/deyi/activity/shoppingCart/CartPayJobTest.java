/*
 * Tests the cart-to-payment path with two cart goods, a default address and a user holding 5000
 * points. cart opens MyCartActivity once both rows have loaded. settleWith types a point amount,
 * presses settle and returns the latest toast. payScreen takes the started PayActivity and waits
 * for the address to show. Afterwards the server's orders, cart and user JSON show whether payment
 * happened.
 */
package com.quabetix.deyi.activity.shoppingCart;

import static com.quabetix.deyi.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.ALiPayActivity;
import com.quabetix.deyi.activity.order.OrderDetailActivity;
import com.quabetix.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The cart: the points rule, settling two goods and paying with points; an Alipay attempt ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class CartPayJobTest {

	private StubServer server;
	private JSONObject user;

	@Before
	public void setUp() throws Exception {
		server = new StubServer().start();
		user = loggedIn(server).put("integral", 5000);
		// 得意电子血压计 白色 119 / 1190 points, 得意智能体脂秤 白色 139 / 1390 points
		server.list("cart").put(new JSONObject().put("cart_id", 1).put("uid", "1").put("goods_id", 1).put("custom_id", 11).put("buy_goods_number", 1))
				.put(new JSONObject().put("cart_id", 2).put("uid", "1").put("goods_id", 2).put("custom_id", 21).put("buy_goods_number", 1));
		server.list("addresses").put(new JSONObject().put("address_id", 1).put("uid", "1").put("consignee", "张三").put("mobile", "13800000001")
				.put("province", "广东").put("city", "广州").put("street", "天河路1号").put("is_default", 1));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private MyCartActivity cart() throws Exception {
		MyCartActivity cart = open(MyCartActivity.class, new Intent());
		ListView list = (ListView) cart.findViewById(R.id.shopping_listview);
		// Waiting for both rows keeps totals from being read before the cart has loaded.
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		return cart;
	}

	private String settleWith(MyCartActivity cart, String points) {
		type(cart, R.id.cart_integral_edittext, points);
		click(cart, R.id.shopping_end_settlement_button);
		return ShadowToast.getTextOfLatestToast();
	}

	private PayActivity payScreen(Activity cart) throws Exception {
		PayActivity pay = next(cart, PayActivity.class);
		// Dropping this entry leaves the for-result list to the later Alipay start, which
		// nextForResult with 1019 reads.
		shadowOf(cart).getNextStartedActivityForResult(); // the same start, in the for-result list
		await(() -> ((TextView) pay.findViewById(R.id.myorder_receiver_name)).getText().toString().contains("张三"));
		return pay;
	}

	@Test
	public void pointsRuleThenTwoGoodsPaidWithPoints() throws Exception {
		MyCartActivity cart = cart();
		// 119 plus 139 gives the 258.00 total; their points, 1190 plus 1390, give the 2580 ceiling
		// tested below.
		assertEquals("总费用¥258.00", ((TextView) cart.findViewById(R.id.shopping_price_text)).getText().toString());
		click(cart, R.id.shopping_end_integral_view);
		// Each refusal tests one rule. 400 is below the 500 minimum, and 550 is not a multiple of
		// 100. Both 2700 and 99999999999 exceed the 2580 the goods are worth, and the last is also
		// beyond int range.
		assertEquals("积分抵扣限500起", settleWith(cart, "400"));
		assertEquals("请输入以100为单位的积分数", settleWith(cart, "550"));
		assertEquals("请输入小于商品所兑换的总积分,", settleWith(cart, "2700"));
		assertEquals("请输入小于商品所兑换的总积分,", settleWith(cart, "99999999999"));
		// After the refusals the field holds 2580, the most the two goods allow.
		assertEquals("2580", ((TextView) cart.findViewById(R.id.cart_integral_edittext)).getText().toString());
		settleWith(cart, "2500");

		PayActivity pay = payScreen(cart);
		click(pay, R.id.payment_integral_button);
		click(pay, R.id.order_end_history_submit_button);
		popupClick(R.id.dialog_confirm_button);
		Intent detail = started(pay, OrderDetailActivity.class);

		JSONObject order = server.list("orders").getJSONObject(0);
		assertEquals(2, order.getInt("order_status"));
		// The order is marked 2, the cart is emptied, and 2580 points are spent, the full points
		// price of both goods.
		assertEquals(5000 - 2580, user.getInt("integral"));
		assertEquals(0, server.list("cart").length());
		OrderDetailActivity screen = open(OrderDetailActivity.class, detail);
		await(() -> "积分抵换".equals(((TextView) screen.findViewById(R.id.order_detail_text_pay_method_bill)).getText().toString()));
	}

	@Test
	public void alipayAnswersUnpaidAndTheOrderWaits() throws Exception {
		MyCartActivity cart = cart();
		// Settling without points leaves the full 258.00 to be paid through Alipay.
		click(cart, R.id.shopping_end_settlement_button);
		PayActivity pay = payScreen(cart);
		click(pay, R.id.payment_alipay_button);
		click(pay, R.id.order_end_history_submit_button);

		ForResult<ALiPayActivity> alipay = nextForResult(pay, ALiPayActivity.class, 1019);
		assertTrue(alipay.screen.getIntent().getStringExtra("signedstr").contains("total_fee=\"258.00\""));
		alipay.done();
		// The Alipay screen ends with RESULT_CANCELED. The failure screen then shows the amount,
		// the order stays at status 1 and the 5000 points are untouched.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(alipay.screen).getResultCode());
		PayFailueActivity failure = next(pay, PayFailueActivity.class);
		await(() -> "¥258.00".equals(((TextView) failure.findViewById(R.id.payfailure_text)).getText().toString()));
		assertEquals(1, server.list("orders").getJSONObject(0).getInt("order_status"));
		assertEquals(5000, user.getInt("integral"));
	}
}
