/*
 * Drives OrderDetailActivity against a StubServer started fresh for each test and stopped after
 * it, then reads the server's order list and the user JSON to see what each action changed. setUp
 * seeds two orders that differ only in status. detail opens one order and waits until the screen
 * shows it. act then confirms an action in the dialog and waits for the screen to close, so each
 * check runs only after the change is sent.
 */
package com.quabetix.deyi.activity.order;

import static com.quabetix.deyi.activity.Screens.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Button;

import com.quabetix.deyi.R;
import com.quabetix.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Order detail: an unpaid order is cancelled (its points come back); a shipped one reaches customer service and is received. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailJobTest {

	private StubServer server;
	private JSONObject user;

	@Before
	public void setUp() throws Exception {
		server = new StubServer().start();
		// The 100 points here plus the 500 points_used of order 1 give the 600 expected once that
		// order is cancelled.
		user = loggedIn(server).put("integral", 100);
		for (int id = 1; id <= 2; id++) {
			// Order 1 gets status 1 and order 2 gets status 3; the test expects cancelling to move
			// 1 to 5 and confirming receipt to move 3 to 4.
			server.list("orders").put(new JSONObject().put("order_id", id).put("order_sn", "DY" + id).put("uid", "1").put("order_status", id == 1 ? 1 : 3)
					.put("pay_id", 2).put("goods_amount", 119).put("order_amount", 119).put("pay_amount", 69).put("integral_amount", 50)
					.put("points_used", 500).put("goods_integral", 690).put("goods", new JSONArray()));
		}
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private OrderDetailActivity detail(int orderId, int button, String label) throws Exception {
		OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("order_id", orderId));
		Button b = (Button) detail.findViewById(button);
		// Waiting for the expected label means callers act only once the screen shows the order's
		// state, not its initial layout.
		await(() -> label.equals(b.getText().toString()));
		return detail;
	}

	private static void act(OrderDetailActivity detail, int button) throws Exception {
		click(detail, button);
		popupClick(R.id.dialog_confirm_button);
		await(detail::isFinishing);
	}

	@Test
	public void cancelUnpaidThenConfirmReceipt() throws Exception {
		act(detail(1, R.id.order_detail_button_secondary_29, "取消订单"), R.id.order_detail_button_secondary_29);
		assertEquals(5, server.list("orders").getJSONObject(0).getInt("order_status"));
		assertEquals(600, user.getInt("integral"));
		OrderDetailActivity shipped = detail(2, R.id.order_detail_button_primary_29, "确认收货");
		click(shipped, R.id.order_detail_layout_contect_30);
		next(shipped, CustomerService_Activity.class);
		act(shipped, R.id.order_detail_button_primary_29);
		assertEquals(4, server.list("orders").getJSONObject(1).getInt("order_status"));
	}
}
