package com.quabetix.deyi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.quabetix.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.function.BooleanSupplier;

/** Drives the account screens as a user does, against the in-process stand-in server. */
public final class Screens {

	private Screens() {
	}

	/** Runs the main looper until cond holds (requests answer on their own threads). */
	public static void await(BooleanSupplier cond) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out");
	}

	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	public static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** The code the server texted to mobile, waiting for it to be sent. */
	public static String smsCode(StubServer server, String mobile) throws Exception {
		JSONArray sms = server.list("sms");
		await(() -> sms.length() > 0 && mobile.equals(sms.optJSONObject(sms.length() - 1).optString("mobile")));
		return sms.getJSONObject(sms.length() - 1).getString("code");
	}

	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** What a started next (waited for), of the given screen. */
	public static Intent started(Activity a, Class<? extends Activity> type) throws InterruptedException {
		Intent[] started = new Intent[1];
		await(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null);
		assertEquals(type.getName(), started[0].getComponent().getClassName());
		return started[0];
	}

	/** The screen a started, waited for and opened. */
	public static <T extends Activity> T next(Activity a, Class<T> type) throws InterruptedException {
		return open(type, started(a, type));
	}

	/** Opens the screen a started for a result; done() hands its result back to a. */
	public static final class ForResult<T extends Activity> {
		public final T screen;
		private final Activity caller;
		private final IntentForResult started;

		ForResult(Activity caller, IntentForResult started, T screen) {
			this.caller = caller;
			this.started = started;
			this.screen = screen;
		}

		public void done() throws InterruptedException {
			await(screen::isFinishing);
			shadowOf(caller).receiveResult(started.intent, shadowOf(screen).getResultCode(),
					shadowOf(screen).getResultIntent());
		}
	}

	public static <T extends Activity> ForResult<T> nextForResult(Activity a, Class<T> type, int requestCode)
			throws InterruptedException {
		IntentForResult[] started = new IntentForResult[1];
		await(() -> (started[0] = shadowOf(a).getNextStartedActivityForResult()) != null);
		assertEquals(type.getName(), started[0].intent.getComponent().getClassName());
		assertEquals(requestCode, started[0].requestCode);
		return new ForResult<>(a, started[0], open(type, started[0].intent));
	}

	/** Logs the seed user in on the server, as index/login does. */
	public static JSONObject loggedIn(StubServer server) throws Exception {
		server.currentUser = server.list("users").getJSONObject(0);
		return server.currentUser;
	}
}
