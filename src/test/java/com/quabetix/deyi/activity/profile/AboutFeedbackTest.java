/*
 * Checks AboutActivity's version label and both outcomes of its update check, which depend on
 * whether the server holds an apk entry. FeedbackActivity must refuse blank text and send real
 * text, tagged with the logged-in user's uid, to the server's feedback list.
 */
package com.quabetix.deyi.activity.profile;

import static com.quabetix.deyi.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.quabetix.deyi.R;
import com.quabetix.deyi.model.UpLoadModel.DownloadService;
import com.quabetix.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** About: version and the update check (latest, or a newer APK handed to DownloadService); feedback reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class AboutFeedbackTest {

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
	public void updateCheckSaysLatestOrDownloadsNewer() throws Exception {
		AboutActivity about = open(AboutActivity.class, new Intent());
		assertEquals("V_1.0", ((TextView) about.findViewById(R.id.version_text)).getText().toString());
		click(about, R.id.check_updata_button);
		await(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		// No apk entry is seeded yet, so the check reports the latest version and starts no
		// service.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

		// Seeding version_code 2 with a download url makes the next check start DownloadService,
		// carrying that url as downloadurl.
		server.seed.put("apk", new JSONObject().put("version_code", 2).put("url", server.rootUrl() + "/files/deyi_2.apk"));
		click(about, R.id.check_updata_button);
		Intent[] download = new Intent[1];
		// The service may start later, so the loop keeps polling getNextStartedService and keeps
		// the intent it finally returns.
		await(() -> (download[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
		assertEquals(DownloadService.class.getName(), download[0].getComponent().getClassName());
		assertEquals(server.rootUrl() + "/files/deyi_2.apk", download[0].getStringExtra("downloadurl"));
	}

	@Test
	public void feedbackReachesServer() throws Exception {
		loggedIn(server);
		FeedbackActivity feedback = open(FeedbackActivity.class, new Intent());
		// Whitespace alone counts as empty: the toast appears at once and the screen stays open.
		type(feedback, R.id.edittext, "   ");
		click(feedback, R.id.submit_button);
		assertEquals("请认真填写反馈信息，谢谢合作！", ShadowToast.getTextOfLatestToast());
		assertFalse(feedback.isFinishing());

		type(feedback, R.id.edittext, "希望增加夜间模式");
		click(feedback, R.id.submit_button);
		await(feedback::isFinishing);
		// Exactly one entry shows that the blank attempt sent nothing.
		JSONArray sent = server.list("feedback");
		assertEquals(1, sent.length());
		assertEquals("希望增加夜间模式", sent.getJSONObject(0).getString("feedback"));
		assertEquals("1", sent.getJSONObject(0).getString("uid"));
	}
}
