/*
 * Confirms that the application's onCreate ran to its end, judged by the state it leaves: the
 * application holder, the AppService instance and appVersion. It also checks that the push token
 * it obtained reaches the server. The seed user's JSON record gains that token and an os value of
 * "0".
 */
package com.quabetix.deyi;

import static com.quabetix.deyi.activity.Screens.await;
import static com.quabetix.deyi.activity.Screens.loggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.belraria.framework.ApplicationHolder;
import com.quabetix.deyi.util.service.AppService;
import com.quabetix.stubserver.StubServer;
import com.tencent.android.tpush.XGPushConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** deyiapp.onCreate runs whole; the push token it is given reaches the server (me/settings). */
@RunWith(RobolectricTestRunner.class)
public class AppStartPushTokenTest {

	@Test
	public void onCreateRunsWholeAndSendsThePushToken() throws Exception {
		StubServer server = new StubServer().start();
		try {
			// loggedIn marks the server's first seed user as current and returns that same
			// JSONObject. Later checks therefore see the server's edits to it.
			JSONObject user = loggedIn(server);
			// the steps of onCreate: holder, service, then the version lookup at the end
			assertSame(RuntimeEnvironment.getApplication(), ApplicationHolder.getApplication());
			assertNotNull(AppService.getInstance());
			assertEquals("1.0", deyiapp.appVersion);

			// The token is sent off the main thread, so await turns the looper until the record
			// holds the key.
			await(() -> user.has("devicetoken"));
			String token = XGPushConfig.getToken(RuntimeEnvironment.getApplication());
			assertNotNull(token);
			assertEquals(token, deyiapp.deviceToken);
			assertEquals(token, user.getString("devicetoken"));
			assertEquals("0", user.optString("os"));
		} finally {
			server.stop();
		}
	}
}
