package com.quabetix.BeeFramework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.belraria.framework.ApplicationHolder;
import com.quabetix.deyi.model.LoginModel.ILoginModelDelegate;
import com.quabetix.deyi.model.LoginModel.LoginModel;
import com.quabetix.deyi.protocol.USER;
import com.quabetix.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// deyiapp (the manifest's Application) does not compile yet; no app screen compiles yet either, so
// LoginScreen plays a screen built on BaseActivity that logs in as LoginActivity does.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityLoadingTest {

	public static class LoginScreen extends BaseActivity implements ILoginModelDelegate {
		USER user;

		public void LoginSucess(USER userinfo) {
			user = userinfo;
		}

		public void loginoutSuceess() {
		}
	}

	private StubServer server;

	@Before
	public void setUp() {
		server = new StubServer().start();
		ApplicationHolder.setApplication(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private Dialog loginShowingLoading(LoginScreen screen, String password) throws InterruptedException {
		screen.showLoading("登录中...");
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		new LoginModel().login("13800000001", password, screen);
		for (int i = 0; i < 500 && loading.isShowing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return loading;
	}

	@Test
	public void loadingIsDismissedWhenTheRequestAnswers() throws Exception {
		LoginScreen screen = Robolectric.buildActivity(LoginScreen.class).setup().get();

		assertFalse("dismissed on success", loginShowingLoading(screen, "123456").isShowing());
		assertNotNull(screen.user);

		screen.user = null;
		assertFalse("dismissed on a failing code", loginShowingLoading(screen, "wrong").isShowing());
		assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(null, screen.user);
	}
}
