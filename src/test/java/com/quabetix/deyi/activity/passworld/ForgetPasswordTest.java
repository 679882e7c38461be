/*
 * Walks the forgotten-password path. Forget_VerifyActivity checks the mobile by its texted code,
 * and Forget_PasswordActivity, opened for a result, sets the new password. The verify screen then
 * ends with RESULT_OK carrying the mobile. Finally, login checks through LoginModel that only the
 * new password still gets a user.
 */
package com.quabetix.deyi.activity.passworld;

import static com.quabetix.deyi.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quabetix.deyi.R;
import com.quabetix.deyi.model.LoginModel.ILoginModelDelegate;
import com.quabetix.deyi.model.LoginModel.LoginModel;
import com.quabetix.deyi.protocol.USER;
import com.quabetix.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Forgotten password: verify the mobile by the texted code, set a new password, log in with it. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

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
	public void resetPasswordThenLogInWithIt() throws Exception {
		Forget_VerifyActivity verify = open(Forget_VerifyActivity.class, new Intent());
		type(verify, R.id.mobileInput, "13800000001");
		click(verify, R.id.getCodeButton);
		String code = smsCode(server, "13800000001");
		// The wrong code is chosen to differ from the issued one: 111111 if the server sent
		// 000000, otherwise 000000.
		type(verify, R.id.codeInput, code.equals("000000") ? "111111" : "000000");
		click(verify, R.id.submitButton);
		await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

		type(verify, R.id.codeInput, code);
		click(verify, R.id.submitButton);
		ForResult<Forget_PasswordActivity> reset = nextForResult(verify, Forget_PasswordActivity.class, 1006);
		type(reset.screen, R.id.newPasswordInput, "654321");
		type(reset.screen, R.id.confirmPasswordInput, "654321");
		click(reset.screen, R.id.submitButton);
		reset.done();

		assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
		assertEquals("13800000001", shadowOf(verify).getResultIntent().getStringExtra("mobile"));
		// The old password now gets no user, so login returns an empty string; the new one returns
		// the mobile.
		assertEquals("", login("123456"));
		assertEquals("13800000001", login("654321"));
	}

	/** Logs in through LoginModel; the mobile of the user it got, or "" when refused. */
	private String login(String password) throws Exception {
		StringBuilder got = new StringBuilder();
		// A one-element array and a StringBuilder let the anonymous delegate record results in
		// locals, which it can only capture if they are effectively final.
		boolean[] answered = new boolean[1];
		new LoginModel().login("13800000001", password, new ILoginModelDelegate() {
			public void LoginSucess(USER user) {
				got.append(user.getMobile());
			}

			public void loginoutSuceess() {
			}

			public void onTextResponse(String url, String message, int code) {
				answered[0] = true;
			}

			public void onJsonResponse(String url, JSONObject json) {
				answered[0] = true;
			}
		});
		// Either response callback marks the request answered; the main looper is then drained so
		// that a LoginSucess queued there runs before got is read.
		await(() -> answered[0]);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return got.toString();
	}
}
