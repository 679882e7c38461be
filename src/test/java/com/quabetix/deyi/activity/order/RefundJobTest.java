/*
 * Exercises ApplyRefundActivity and RefundDetailsActivity on one line of a paid order (status 2)
 * held in a fresh StubServer. The test reads status, refund_amount and order_goods_img straight
 * from the line object to see what the server recorded. takePhoto acts as the camera: it taps the
 * add tile, picks the first popup choice, writes a small JPEG to the path the camera intent asked
 * for and returns RESULT_OK.
 */
package com.quabetix.deyi.activity.order;

import static com.quabetix.deyi.activity.Rows.tapRow;
import static com.quabetix.deyi.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.GridView;
import android.widget.TextView;

import com.quabetix.deyi.R;
import com.quabetix.deyi.protocol.GOODS;
import com.quabetix.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/** After-sale of a paid order's goods: amount cap, a proof picture taken, deleted and taken again, applied for, then withdrawn. */
@RunWith(RobolectricTestRunner.class)
public class RefundJobTest {

	private StubServer server;
	private JSONObject line;

	@Before
	public void setUp() throws Exception {
		server = new StubServer().start();
		loggedIn(server);
		// Two units at 119 make the 238.00 cap that the amount field falls back to when 300 is
		// typed.
		line = new JSONObject().put("order_goods_id", 101).put("goods_id", 1).put("custom_id", 11).put("goods_name", "得意电子血压计")
				.put("custom_goods_name", "白色").put("custom_goods_price", 119).put("buy_goods_number", 2).put("status", 0)
				.put("order_goods_type", 0).put("order_goods_img", new JSONArray());
		server.list("orders").put(new JSONObject().put("order_id", 1).put("order_sn", "DY1").put("uid", "1").put("order_status", 2)
				.put("goods", new JSONArray().put(line)));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static void takePhoto(ApplyRefundActivity apply) throws Exception {
		GridView grid = (GridView) apply.findViewById(R.id.proofGrid);
		// The add tile is the grid's last row, so it is row 0 with no proofs and row 1 with one
		// proof.
		int add = grid.getAdapter().getCount() - 1;
		tapRow(grid, add);
		assertEquals("拍照", ((TextView) shadowOf(apply.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.choice1)).getText().toString());
		popupClick(R.id.choice1);
		Intent camera = shadowOf(apply).getNextStartedActivityForResult().intent;
		// The picture must be written to the file the activity named in EXTRA_OUTPUT, because the
		// result handed back carries no data of its own.
		String path = ((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath();
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(path)) {
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(apply).receiveResult(camera, Activity.RESULT_OK, null);
	}

	@Test
	public void applyWithProofThenWithdraw() throws Exception {
		ApplyRefundActivity apply = open(ApplyRefundActivity.class, new Intent().putExtra("goods", GOODS.fromJson(line)));
		click(apply, R.id.apply_refund_radio_refund_51);
		type(apply, R.id.amountInput, "300");
		assertEquals("请输入有效的退款金额", ShadowToast.getTextOfLatestToast());
		assertEquals("238.00", ((TextView) apply.findViewById(R.id.amountInput)).getText().toString());

		JSONArray proofs = line.getJSONArray("order_goods_img");
		takePhoto(apply);
		// The proof reaches the server's list only later, so the test polls instead of asserting
		// at once.
		await(() -> proofs.length() == 1);
		GridView grid = (GridView) apply.findViewById(R.id.proofGrid);
		await(() -> grid.getAdapter().getCount() == 2);
		// With one proof the grid holds it at row 0 and the add tile at row 1; tapping row 0
		// removes that proof from the server's list.
		tapRow(grid, 0);
		await(() -> proofs.length() == 0);
		takePhoto(apply);
		await(() -> proofs.length() == 1);

		type(apply, R.id.amountInput, "100");
		type(apply, R.id.reasonInput, "屏幕有划痕");
		click(apply, R.id.submitButton);
		await(apply::isFinishing);
		// Submitting moves the line to status 1 and keeps exactly one proof, the one taken after
		// the delete.
		assertEquals(1, line.getInt("status"));
		assertEquals(100.0, line.getDouble("refund_amount"), 0);
		assertEquals(1, proofs.length());

		RefundDetailsActivity details = open(RefundDetailsActivity.class, new Intent().putExtra("order_goods_id", 101));
		// The cancel button turning enabled shows the details have loaded; withdrawing then
		// returns the line to status 0.
		await(() -> details.findViewById(R.id.refund_details_button_cancel_19).isEnabled());
		assertTrue(((TextView) details.findViewById(R.id.refund_details_text_reason_19)).getText().toString().contains("屏幕有划痕"));
		click(details, R.id.refund_details_button_cancel_19);
		popupClick(R.id.dialog_confirm_button);
		await(details::isFinishing);
		assertEquals(0, line.getInt("status"));
	}
}
