/*
 * Saves a user with uid 1 and builds the main screen, then marks that screen as on top. A push
 * message of type 0 with an unread comment count must show that count on the community tab badge.
 * The server is stopped in finally, because this test starts it itself.
 */
package com.quabetix.deyi.receiver;

import static com.quabetix.deyi.activity.Screens.onTop;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.EcmobileMainActivity;
import com.quabetix.deyi.protocol.USER;
import com.quabetix.deyi.util.UserPrefs;
import com.quabetix.stubserver.StubServer;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A pushed text message reaches MessageReceiver: EventXpgmsg sets the community tab badge. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

	@Test
	public void pushedCommentCountSetsTheTabBadge() {
		StubServer server = new StubServer().start();
		try {
			USER user = new USER();
			user.setUid(1);
			// Stores a user with uid 1 in UserPrefs before the main screen is built.
			UserPrefs.saveUser(user);
			Application app = RuntimeEnvironment.getApplication();
			EcmobileMainActivity main = Robolectric.buildActivity(EcmobileMainActivity.class).setup().get();
			onTop(EcmobileMainActivity.class.getName());
			TextView badge = (TextView) main.findViewById(R.id.layout_group_badge);

			// Message type 0 carries the unread comment sum that the badge shows.
			XGPushManager.sendTextMessage(app, "动态", "{\"msg_type\":0,\"unread_commentsum\":3}");
			// Runs the UI work that the receiver posted, before the badge is checked.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(View.VISIBLE, badge.getVisibility());
			assertEquals("3", badge.getText().toString());
		} finally {
			server.stop();
		}
	}
}
