package com.quabetix.BeeFramework.activity;

import static com.quabetix.deyi.activity.Screens.await;
import static com.quabetix.deyi.activity.Screens.click;
import static com.quabetix.deyi.activity.Screens.loggedIn;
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
		type(screen, R.id.root_nickname, "小明");
		type(screen, R.id.root_gender, "男");
		type(screen, R.id.root_age, "30");
		type(screen, R.id.root_height, "170");
		click(screen, R.id.button_save);
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue("loading shown", loading.isShowing());
		await(() -> !loading.isShowing());
		return loading;
	}

	@Test
	public void loadingIsDismissedWhenTheRequestAnswers() throws Exception {
		Weight_EditUserActivity refused = Robolectric.buildActivity(Weight_EditUserActivity.class).setup().get();
		assertFalse("dismissed on a failing code", saveNewMember(refused).isShowing());
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertFalse(refused.isFinishing());

		loggedIn(server);
		Weight_EditUserActivity screen = Robolectric.buildActivity(Weight_EditUserActivity.class).setup().get();
		assertFalse("dismissed on success", saveNewMember(screen).isShowing());
		assertEquals("添加用户成功", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
	}
}
