/*
 * Manages shipping addresses through MyAddressActivity with a server session opened before each
 * test. fill types the fields, picks province row 4, returns a street as if the street screen had
 * answered, and saves. rows waits for the list to reach a count; row turns an adapter position
 * into a child view. The test fetches the server's "addresses" array once and polls it inside
 * awaits to check default flags, the edit and the delete.
 */
package com.quabetix.deyi.activity.address;

import static com.quabetix.deyi.activity.Rows.tapRow;
import static com.quabetix.deyi.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.area.ProvinceActivity;
import com.quabetix.stubserver.StubServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Shipping addresses: add two in 上海 (a region with no cities), make the second default, edit one, delete one. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest {

	private StubServer server;
	private MyAddressActivity list;

	@Before
	public void setUp() throws Exception {
		server = new StubServer().start();
		loggedIn(server);
		list = open(MyAddressActivity.class, new Intent());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static void result(Activity a, Intent data) {
		// Delivers RESULT_OK with data for the last intent the activity started for a result, so
		// onActivityResult runs without building the started screen.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
	}

	/** The area picked in ProvinceActivity: 上海, a province with no cities, is a whole region. */
	private void fill(Add_AddressActivity add, String consignee, String street) throws Exception {
		type(add, R.id.add_address_consignee_edit, consignee);
		type(add, R.id.add_address_mobile_edit, "13800000002");
		type(add, R.id.add_address_zipcode_edit, "200000");
		// The province picker replies through ProvinceActivity's result, which area.done()
		// delivers to the add screen.
		click(add, R.id.add_address_province_btn);
		ForResult<ProvinceActivity> area = provinces(add);
		tapRow((ListView) area.screen.findViewById(R.id.province_list), 4);
		area.done();
		click(add, R.id.add_address_feedback_btn);
		// The street returns in the "address" extra of that result.
		result(add, new Intent().putExtra("address", street));
		click(add, R.id.add_address_save_btn);
	}

	private ListView rows(int count) throws InterruptedException {
		ListView rows = (ListView) list.findViewById(R.id.address_list);
		// Waits until the adapter exists and holds exactly count rows, since the list reloads from
		// the server after each change.
		await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == count);
		return rows;
	}

	private View row(int position) {
		ListView rows = (ListView) list.findViewById(R.id.address_list);
		shadowOf(Looper.getMainLooper()).idle();
		// getChildAt indexes visible children only, so the first visible position is subtracted;
		// idling first lets the list lay out its rows.
		return rows.getChildAt(position - rows.getFirstVisiblePosition());
	}

	@Test
	public void addDefaultEditDelete() throws Exception {
		JSONArray saved = server.list("addresses");
		ForResult<Add_AddressActivity> add = nextForResultAfterClick(R.id.address_add_btn, 1009);
		// With the consignee still empty, saving fails on the name check before any other field is
		// checked.
		type(add.screen, R.id.add_address_mobile_edit, "123");
		click(add.screen, R.id.add_address_save_btn);
		assertEquals("请正确输入收件人姓名", ShadowToast.getTextOfLatestToast());
		fill(add.screen, "张三", "人民路1号");
		add.done();
		rows(1);
		add = nextForResultAfterClick(R.id.address_add_btn, 1009);
		fill(add.screen, "李四", "南京路2号");
		add.done();
		ListView rows = rows(2);
		// The first address saved becomes the default without being asked.
		assertEquals(1, saved.getJSONObject(0).getInt("is_default"));
		assertEquals("上海", saved.getJSONObject(0).getString("province"));

		// Tapping row 1 makes the second address default; the await polls the server until its
		// flag is 1, and the first then loses its flag.
		tapRow(rows, 1);
		await(() -> saved.optJSONObject(1).optInt("is_default") == 1);
		assertEquals(0, saved.getJSONObject(0).getInt("is_default"));

		tap(row(0).findViewById(R.id.edit_bt));
		// The edit screen is started with request code 1010, the add screen with 1009.
		ForResult<Add_AddressActivity> edit = nextForResult(list, Add_AddressActivity.class, 1010);
		type(edit.screen, R.id.add_address_consignee_edit, "王五");
		click(edit.screen, R.id.add_address_save_btn);
		edit.done();
		await(() -> "王五".equals(saved.optJSONObject(0).optString("consignee")));
		// reloaded: the default address first
		await(() -> rows.getAdapter().getCount() == 2 && ((TextView) row(1).findViewById(R.id.receiveName)).getText().toString().contains("王五"));

		// After the reload the edited address sits at row 1, so deleting it leaves only 李四's.
		tap(row(1).findViewById(R.id.delete_bt));
		popupClick(R.id.dialog_confirm_button);
		rows(1);
		assertEquals("李四", saved.getJSONObject(0).getString("consignee"));
	}

	private ForResult<Add_AddressActivity> nextForResultAfterClick(int id, int code) throws InterruptedException {
		click(list, id);
		return nextForResult(list, Add_AddressActivity.class, code);
	}
}
