/*
 * Checks the user model's server calls through the login model against a fresh StubServer. A
 * private delegate records each callback as a word in one event string, and the tests wait on
 * those words. One test logs in, then fetches the profile and checks the fields. The other logs
 * in, then updates the nickname with an avatar file, and reads the file back from the URL the
 * server returns. Login must finish before the user model calls.
 */
package com.quabetix.deyi.model.UserModel;

import static com.quabetix.deyi.activity.Screens.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.belraria.framework.injection.LogicManagerFactory;
import com.quabetix.deyi.model.LoginModel.ILoginModelDelegate;
import com.quabetix.deyi.model.LoginModel.LoginModel;
import com.quabetix.deyi.protocol.USER;
import com.quabetix.stubserver.StubServer;

import org.json.JSONObject;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserModelServerTest {

	private StubServer server;
	/**
	 * Callback names in arrival order, each followed by a space.
	 */
	private final StringBuilder events = new StringBuilder();
	/**
	 * The last user that an info or update callback delivered.
	 */
	private USER received;

	@Before
	public void setUp() {
		server = new StubServer().start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void loggedInUserModelGetsProfileFromServer() throws Exception {
		new LoginModel().login("13800000001", "123456", new Delegate());
		// Login must finish first; the user model calls below run after it.
		await(() -> events.indexOf("login ") >= 0);

		// Gets the shared UserModel from LogicManagerFactory, not a new instance.
		UserModel userModel = LogicManagerFactory.getLogicManager(UserModel.class);
		userModel.getSvrUserInfo(new Delegate());
		await(() -> events.indexOf("info ") >= 0);

		// Each callback must come once and in order: a JSON reply before each success callback,
		// and no text errors.
		assertEquals("json login json info ", events.toString());
		assertEquals("得意用户", received.getNickname());
		assertEquals(172, received.getHeight());
		// deyiapp's push-token save (me/settings) may set the model's user too: the same profile
		assertEquals("得意用户", userModel.user.getNickname());
	}

	@Test
	public void settingsUploadAvatarAsMultipart() throws Exception {
		new LoginModel().login("13800000001", "123456", new Delegate());
		await(() -> events.indexOf("login ") >= 0);
		File avatar = File.createTempFile("avatar", ".jpg");
		// Four known bytes, so the upload can be compared byte for byte.
		Files.write(avatar.toPath(), new byte[] {1, 2, 3, (byte) 0xff});
		HashMap<String, Object> params = new HashMap<>();
		params.put("nickname", "新名字");
		// A File value among the params is what makes updateUser send a multipart request.
		params.put("avatar", avatar);

		LogicManagerFactory.getLogicManager(UserModel.class).updateUser(params, new Delegate());
		await(() -> events.indexOf("update ") >= 0);

		assertEquals("新名字", received.getNickname());
		// Fetches the avatar from the URL the server returned, which proves the bytes were stored
		// unchanged.
		try (InputStream in = new URL(received.getAvatar()).openStream()) {
			assertArrayEquals(new byte[] {1, 2, 3, (byte) 0xff}, in.readAllBytes());
		}
	}

	/**
	 * One delegate for both model interfaces. Each callback appends a word to events, and the info
	 * and update callbacks also keep the user.
	 */
	private class Delegate implements ILoginModelDelegate, IUserModelDelegate {
		public void onTextResponse(String url, String message, int code) {
			// Text replies also record their code and message, so an error shows up in the order
			// assertion.
			events.append("text ").append(code).append(' ').append(message).append(' ');
		}

		public void onJsonResponse(String url, JSONObject json) {
			events.append("json ");
		}

		public void LoginSucess(USER user) {
			events.append("login ");
		}

		public void loginoutSuceess() {
		}

		public void net4userInfo(USER user) {
			received = user;
			events.append("info ");
		}

		public void net4userUpadteSuccess(USER user) {
			received = user;
			events.append("update ");
		}
	}
}
