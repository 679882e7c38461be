package com.quabetix.deyi.activity.integral;

import static com.quabetix.deyi.activity.Screens.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.quabetix.deyi.R;
import com.quabetix.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My points: the expense list holds only the points spent (shop/integral_consume, consume=1). */
@RunWith(RobolectricTestRunner.class)
public class PointsHistoryTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer().start();
		loggedIn(server);
		server.list("integral_log").put(new JSONObject().put("integral_id", 1).put("uid", "1").put("whereabouts", "签到").put("quantity", "+500").put("integral_addtime", "1500000000"))
				.put(new JSONObject().put("integral_id", 2).put("uid", "1").put("whereabouts", "订单积分抵扣").put("quantity", "-700").put("integral_addtime", "1500086400"));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void expensesOnly() throws Exception {
		// as MyIntegralActivity's expense button starts it
		IntegralDetailActivity detail = open(IntegralDetailActivity.class, new Intent().putExtra("isIncome", false));
		ListView list = (ListView) detail.findViewById(R.id.detail_list);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		int rows = list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
		assertEquals(1, rows);
		TextView quantity = (TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.integral_quantity);
		assertEquals("-700", quantity.getText().toString());
	}
}
