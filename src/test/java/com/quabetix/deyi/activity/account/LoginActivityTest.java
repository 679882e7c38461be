/*
 * Logs in through LoginActivity against StubServer and follows logout from the profile screen. The
 * test object registers itself on the default EventBus so onEvent can record the EventLogin a
 * login posts. Every registration and every server is undone in a finally block, so a failed
 * assertion does not leak into later tests. login() types the credentials, taps the button and
 * waits until either a new activity starts or the latest toast changes; it returns null in the
 * toast case.
 */
package com.quabetix.deyi.activity.account;

import static com.quabetix.deyi.activity.Screens.await;
import static com.quabetix.deyi.activity.Screens.click;
import static com.quabetix.deyi.activity.Screens.loggedIn;
import static com.quabetix.deyi.activity.Screens.next;
import static com.quabetix.deyi.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.EcmobileMainActivity;
import com.quabetix.deyi.activity.profile.UserInfoActivity;
import com.quabetix.deyi.broadcastEvent.EventLogin;
import com.quabetix.deyi.protocol.USER;
import com.quabetix.deyi.util.UserPrefs;
import com.quabetix.stubserver.StubServer;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login against the stand-in server (a wrong password shows the server's message, the right one opens the main screen); logout from the profile. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	/**
	 * Stays null until an EventLogin arrives, which lets the first test prove a failed login posts
	 * nothing.
	 */
	private EventLogin posted;

	@Subscribe
	public void onEvent(EventLogin event) {
		posted = event;
	}

	@Test
	public void wrongPasswordShowsMessageThenLoginOpensMainScreen() throws Exception {
		StubServer server = new StubServer().start();
		// Registering before the first attempt lets onEvent catch the event posted by the
		// successful second attempt.
		EventBus.getDefault().register(this);
		try {
			UserPrefs.clearUid();
			LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

			Intent next = login(login, "13800000001", "wrong");
			assertNull(next);
			// This toast text comes from the server's error reply for a wrong password.
			assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
			assertFalse(UserPrefs.isLoggedIn());
			assertNull(posted);

			// The same activity is reused: after the failed attempt it is still open and takes the
			// correct password.
			next = login(login, "13800000001", "123456");
			assertEquals(EcmobileMainActivity.class.getName(), next.getComponent().getClassName());
			assertTrue(login.isFinishing());
			assertEquals("1", UserPrefs.getUid());
			assertTrue(posted.isLogin);
		} finally {
			EventBus.getDefault().unregister(this);
			server.stop();
		}
	}

	@Test
	public void logoutFromProfileReturnsToLogin() throws Exception {
		StubServer server = new StubServer().start();
		try {
			// Opens a session on the server side; saving uid 1 locally below makes the app agree
			// that the user is logged in.
			loggedIn(server);
			USER user = new USER();
			user.setUid(1);
			UserPrefs.saveUser(user);
			EcmobileMainActivity main = Robolectric.buildActivity(EcmobileMainActivity.class).setup().get();
			click(main, R.id.tab_four);
			// The tab switch is committed on the main looper, so it is idled before the profile
			// views are looked up.
			shadowOf(Looper.getMainLooper()).idle();
			android.widget.TextView nickname = (android.widget.TextView) main.findViewById(R.id.nickname);
			await(() -> nickname.getText().length() > 0); // the profile comes from me/center
			click(main, R.id.userinfoBtn);
			UserInfoActivity info = next(main, UserInfoActivity.class);
			click(info, R.id.logout_button);
			// Logout finishes the main screen only after its request returns, so the test waits
			// for that.
			await(main::isFinishing);
			assertTrue(main.isFinishing());
			assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
			assertFalse(UserPrefs.isLoggedIn());
			// Logging out also ends the session the server held.
			assertNull(server.currentUser);
		} finally {
			server.stop();
		}
	}

	/** Types mobile and password, taps login and waits for the server's answer. */
	private static Intent login(LoginActivity login, String mobile, String password) throws InterruptedException {
		// Remembers the current latest toast so the wait below can tell a newer toast from it.
		String toast = ShadowToast.getTextOfLatestToast();
		type(login, R.id.edt_mobile, mobile);
		type(login, R.id.edt_password, password);
		click(login, R.id.btn_login);
		// A one-element array lets the lambda store the started intent, since a lambda may only
		// capture effectively final locals.
		Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null || ShadowToast.getTextOfLatestToast() != toast);
		return next[0];
	}
}
