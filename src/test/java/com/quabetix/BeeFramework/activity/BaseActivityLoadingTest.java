/*
 * Builds the family-member edit screen with a StubServer running, fills the four fields, and
 * saves. The loading dialog must be showing right after the tap and must close once the server's
 * answer arrives on another thread. The refusal appears only as a toast, and the screen stays
 * open.
 */
package com.quabetix.BeeFramework.activity;

import static com.quabetix.deyi.activity.Screens.await;
import static com.quabetix.deyi.activity.Screens.click;
import static com.quabetix.deyi.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.deviceUI.Weightdevice.Weight_EditUserActivity;
import com.quabetix.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A screen built on BaseActivity (adding a family member) shows its loading and drops it when the server answers, here with a refusal. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityLoadingTest {

	private StubServer server;

	@Before
	public void setUp() {
		server = new StubServer().start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void loadingIsDismissedWhenTheRequestAnswers() throws Exception {
		Weight_EditUserActivity refused = Robolectric.buildActivity(Weight_EditUserActivity.class).setup().get();
		type(refused, R.id.root_nickname, "小明");
		type(refused, R.id.root_gender, "男");
		type(refused, R.id.root_age, "30");
		type(refused, R.id.root_height, "170");
		click(refused, R.id.button_save);
		// The latest dialog is taken before the looper runs, so the loading dialog is caught while
		// it still shows.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue("loading shown", loading.isShowing());
		// await turns the main looper until the answer from the request thread dismisses the
		// dialog.
		await(() -> !loading.isShowing());
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// A refused save shows the server's message and does not finish the screen.
		assertFalse(refused.isFinishing());
	}
}
