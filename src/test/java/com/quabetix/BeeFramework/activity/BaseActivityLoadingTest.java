package com.quabetix.BeeFramework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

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

/** A screen built on BaseActivity (adding a family member) shows its loading and drops it when the server answers. */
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

	private Dialog saveNewMember(Weight_EditUserActivity screen) throws InterruptedException {
		((TextView) screen.findViewById(R.id.root_nickname)).setText("小明");
		((TextView) screen.findViewById(R.id.root_gender)).setText("男");
		((TextView) screen.findViewById(R.id.root_age)).setText("30");
		((TextView) screen.findViewById(R.id.root_height)).setText("170");
		screen.findViewById(R.id.button_save).performClick();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue("loading shown", loading.isShowing());
		for (int i = 0; i < 500 && loading.isShowing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return loading;
	}

	@Test
	public void loadingIsDismissedWhenTheRequestAnswers() throws Exception {
		Weight_EditUserActivity refused = Robolectric.buildActivity(Weight_EditUserActivity.class).setup().get();
		assertFalse("dismissed on a failing code", saveNewMember(refused).isShowing());
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertFalse(refused.isFinishing());

		server.currentUser = server.list("users").getJSONObject(0);
		Weight_EditUserActivity screen = Robolectric.buildActivity(Weight_EditUserActivity.class).setup().get();
		assertFalse("dismissed on success", saveNewMember(screen).isShowing());
		assertEquals("添加用户成功", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
	}
}
