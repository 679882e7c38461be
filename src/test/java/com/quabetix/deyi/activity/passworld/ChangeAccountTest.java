/*
 * Covers two account changes for a user logged in on a fresh StubServer. changePassword submits
 * the form twice, first with a value the server refuses and then with one it accepts, and reads
 * the stored password back from the user JSON. changeMobileThenLoggedOut goes from the profile
 * into ChangeMobileActivity, completes the texted-code check, and expects the mobile changed and
 * the session ended both on the server and in UserPrefs.
 */
package com.quabetix.deyi.activity.passworld;

import static com.quabetix.deyi.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.google.gson.Gson;
import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.profile.UserInfoActivity;
import com.quabetix.deyi.protocol.USER;
import com.quabetix.deyi.util.UserPrefs;
import com.quabetix.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Change password (old one checked by the server) and change of mobile from the profile. */
@RunWith(RobolectricTestRunner.class)
public class ChangeAccountTest {

	private StubServer server;
	private JSONObject user;

	@Before
	public void setUp() throws Exception {
		server = new StubServer().start();
		user = loggedIn(server);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void changePassword() throws Exception {
		ChangePasswordActivity screen = open(ChangePasswordActivity.class, new Intent());
		type(screen, R.id.verifyCodeInput, "000000");
		type(screen, R.id.newPasswordInput, "abcdef");
		type(screen, R.id.confirmPasswordInput, "abcdef");
		click(screen, R.id.submitButton);
		// A refused value shows the toast and leaves the screen open, so the same screen is reused
		// for the retry.
		await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());

		type(screen, R.id.verifyCodeInput, "123456");
		click(screen, R.id.submitButton);
		await(screen::isFinishing);
		assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
		assertEquals("abcdef", user.getString("password"));
	}

	@Test
	public void changeMobileThenLoggedOut() throws Exception {
		// The user is stored in UserPrefs first so that the final isLoggedIn check has a saved
		// session to find cleared.
		UserPrefs.saveUser(new Gson().fromJson(user.toString(), USER.class));
		Intent intent = new Intent().putExtra("user", new Gson().fromJson(user.toString(), USER.class));
		UserInfoActivity profile = open(UserInfoActivity.class, intent);
		click(profile, R.id.mobile_btn);
		ForResult<ChangeMobileActivity> change = nextForResult(profile, ChangeMobileActivity.class, 1001);
		type(change.screen, R.id.mobileInput, "13900000002");
		click(change.screen, R.id.getCodeButton);
		// smsCode reads from the server the code it issued to the new number after getCodeButton
		// asked for one.
		type(change.screen, R.id.codeInput, smsCode(server, "13900000002"));
		click(change.screen, R.id.submitButton);
		change.done();

		await(profile::isFinishing);
		assertEquals("13900000002", user.getString("mobile"));
		assertNull(server.currentUser);
		assertFalse(UserPrefs.isLoggedIn());
	}
}
