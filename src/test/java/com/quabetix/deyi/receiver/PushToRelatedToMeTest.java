/*
 * Sends push text messages to RelatedToMeActivity for a logged-in user. With that screen on top, a
 * type 1 message only updates its unread label. With the main screen on top, a type 1 message
 * raises notification 1 as well. That notification opens RelatedToMeActivity through an immutable
 * PendingIntent, on a channel that exists. A malformed message is then sent, and a type 0 message
 * with zero unread hides the label.
 */
package com.quabetix.deyi.receiver;

import static com.quabetix.deyi.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.interact.RelatedToMeActivity;
import com.quabetix.stubserver.StubServer;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A pushed text message reaches MessageReceiver: RelatedToMeActivity shows the unread count; type 1 raises the notification unless that screen is on top. */
@RunWith(RobolectricTestRunner.class)
public class PushToRelatedToMeTest {

	@Test
	public void pushedReplyCountShowsAndNotifies() throws Exception {
		StubServer server = new StubServer().start();
		try {
			loggedIn(server);
			Application app = RuntimeEnvironment.getApplication();
			NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
			RelatedToMeActivity related = Robolectric.buildActivity(RelatedToMeActivity.class).setup().get();
			TextView unread = (TextView) related.findViewById(R.id.unreadView);
			// The label is hidden before any message arrives.
			assertEquals(View.GONE, unread.getVisibility());

			// Marks RelatedToMeActivity as the top screen, so the next message must not notify.
			onTop(RelatedToMeActivity.class.getName());
			XGPushManager.sendTextMessage(app, "动态", "{\"msg_type\":1,\"unread_replysum\":3,\"dynamic_id\":\"3\"}");
			await(() -> unread.getVisibility() == View.VISIBLE);
			assertEquals("3条未读消息", unread.getText().toString());
			// Only the label changes; there is no notification with id 1.
			assertNull(shadowOf(notifications).getNotification(1));

			// With another screen on top, the same kind of message raises notification 1.
			onTop("com.quabetix.deyi.activity.EcmobileMainActivity");
			XGPushManager.sendTextMessage(app, "动态", "{\"msg_type\":1,\"unread_replysum\":2,\"dynamic_id\":\"3\"}");
			await(() -> shadowOf(notifications).getNotification(1) != null);
			Notification notification = shadowOf(notifications).getNotification(1);
			assertEquals("有2条未读回复", shadowOf(notification).getContentText().toString());
			assertEquals(RelatedToMeActivity.class.getName(),
					shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
			// the manifest targets 34: Android 12+ refuses a PendingIntent that does not state its mutability
			assertTrue(shadowOf(notification.contentIntent).isImmutable());
			// Android 8+ shows a notification only on a channel that exists
			assertNotNull(notifications.getNotificationChannel(notification.getChannelId()));
			// The label follows the newest count, now 2, even without being on top.
			assertEquals("2条未读消息", unread.getText().toString());

			// Text that is not JSON comes just before a valid message. The label is still hidden
			// afterwards, which shows the bad message did not stop the receiver.
			XGPushManager.sendTextMessage(app, "动态", "not json");
			XGPushManager.sendTextMessage(app, "动态", "{\"msg_type\":0,\"unread_replysum\":0}");
			// An unread count of 0 hides the label again.
			await(() -> unread.getVisibility() == View.GONE);
		} finally {
			server.stop();
		}
	}
}
