/*
 * Logs in against a StubServer and seeds two integral_log rows for uid 1: a +500 check-in and a
 * -700 order deduction. The current user is saved into UserPrefs before EcmobileMainActivity is
 * built. Tab three then gets two checks: that its rule page URL is built from server.rootUrl(),
 * and that 积分支出 opens IntegralDetailActivity listing only the -700 row.
 */
package com.quabetix.deyi.activity.integral;

import static com.quabetix.deyi.activity.Screens.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.EcmobileMainActivity;
import com.quabetix.deyi.activity.WebViewActivity;
import com.quabetix.deyi.component.Custom_UserinfoClickBtn;
import com.quabetix.deyi.protocol.USER;
import com.quabetix.deyi.util.UserPrefs;
import com.quabetix.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Tab 3, my points: its rule page comes from the local server; 积分支出 lists only the points spent (shop/integral_consume, consume=1). */
@RunWith(RobolectricTestRunner.class)
public class PointsHistoryTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer().start();
		loggedIn(server);
		// The two rows are 86400 seconds, one day, apart. Only the negative quantity should reach
		// the expenses list.
		server.list("integral_log").put(new JSONObject().put("integral_id", 1).put("uid", "1").put("whereabouts", "签到").put("quantity", "+500").put("integral_addtime", "1500000000"))
				.put(new JSONObject().put("integral_id", 2).put("uid", "1").put("whereabouts", "订单积分抵扣").put("quantity", "-700").put("integral_addtime", "1500086400"));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void expensesOnly() throws Exception {
		// The server's current user JSON is turned into a USER with Gson and stored before the
		// activity is built.
		UserPrefs.saveUser(new Gson().fromJson(server.currentUser.toString(), USER.class));
		EcmobileMainActivity main = Robolectric.buildActivity(EcmobileMainActivity.class).setup().get();
		click(main, R.id.tab_three);
		// The fragment is attached after the click returns, so the test waits until it can be
		// found by its tag.
		await(() -> main.getSupportFragmentManager().findFragmentByTag("tab_three") != null);
		View tab = main.getSupportFragmentManager().findFragmentByTag("tab_three").getView();
		tap(tab.findViewById(R.id.navi_right_image));
		assertEquals(server.rootUrl() + "/web/integral.html", started(main, WebViewActivity.class).getStringExtra("weburl"));
		Custom_UserinfoClickBtn expense = (Custom_UserinfoClickBtn) tab.findViewById(R.id.fls_detail_expense_Button);
		assertEquals("积分支出", expense.titleText.getText().toString());
		tap(expense);
		IntegralDetailActivity detail = next(main, IntegralDetailActivity.class);
		ListView list = (ListView) detail.findViewById(R.id.detail_list);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		// The adapter's count includes header and footer views, so they are subtracted to leave
		// the data rows, here exactly one.
		int rows = list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
		assertEquals(1, rows);
		// The first data row sits right after the headers. It is built through getView instead of
		// read from the screen.
		TextView quantity = (TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.integral_quantity);
		assertEquals("-700", quantity.getText().toString());
	}
}
