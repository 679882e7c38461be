package com.quabetix.deyi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evdalix.uskitchen.KitchenUtil;
import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.area.ProvinceActivity;
import com.quabetix.deyi.model.LoginModel.ILoginModelDelegate;
import com.quabetix.deyi.model.LoginModel.LoginModel;
import com.quabetix.deyi.protocol.USER;
import com.quabetix.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Drives the screens as a user does, against the in-process stand-in server: the helpers all test classes share. */
public final class Screens {

	private Screens() {
	}

	/** Runs the main looper until cond holds (requests answer on their own threads). */
	public static void await(BooleanSupplier cond) throws InterruptedException {
		await(cond, 500);
	}

	/** As await(cond), with tries turns of 10 ms (500 by default) for screens that take longer. */
	public static void await(BooleanSupplier cond, int tries) throws InterruptedException {
		for (int i = 0; i < tries; i++) {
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
		tap(a.findViewById(id));
	}

	/** Taps view id in the popup window shown last. */
	public static void popupClick(int id) {
		tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id));
	}

	/** Taps v as a user can: enabled, shown, laid out with a size, and on screen (scrolled to where it is in a scroll view). */
	public static void tap(View v) {
		assertTrue("a disabled view takes no tap", onScreen(v).isEnabled());
		v.performClick();
	}

	/** v, checked to be shown, laid out with a size and on screen (scrolled to where it is in a scroll view). */
	public static View onScreen(View v) {
		shadowOf(Looper.getMainLooper()).idle();
		String name = v.getResources().getResourceEntryName(v.getId() == View.NO_ID ? android.R.id.empty : v.getId());
		assertTrue(name + " is not shown", v.isShown());
		assertTrue(name + " has no size: " + v.getWidth() + "x" + v.getHeight(), v.getWidth() > 0 && v.getHeight() > 0);
		Rect on = new Rect();
		if (!v.getGlobalVisibleRect(on)) {
			v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
			shadowOf(Looper.getMainLooper()).idle();
		}
		int[] at = new int[2];
		v.getLocationOnScreen(at);
		assertTrue(name + " is off screen at " + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight() + " in " + v.getRootView().getWidth() + "x" + v.getRootView().getHeight(), v.getGlobalVisibleRect(on) && !on.isEmpty());
		return v;
	}

	/** A user's swipes through a guide: drags of the pager that settle on the next page, to the last. */
	public static void swipeToLastPage(ViewPager pager) {
		for (int i = 1; i < pager.getAdapter().getCount(); i++) {
			pager.beginFakeDrag();
			pager.fakeDragBy(-pager.getWidth() * 0.6f);
			pager.endFakeDrag();
			settle(pager);
		}
	}

	/** Lets a pager's settling scroll end: a second of the clock, then the next frames. */
	public static void settle(ViewPager pager) {
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		pager.computeScroll(); // the next frames end the settling scroll
		pager.computeScroll();
	}

	/** Makes the named activity the top of the running task, as the push receiver reads it. */
	public static void onTop(String activity) {
		Application app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, activity);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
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
		// the start is listed among the plain starts too: taken off there, started() sees only what follows
		if (started[0].intent.filterEquals(shadowOf(a).peekNextStartedActivity())) {
			shadowOf(a).getNextStartedActivity();
		}
		return new ForResult<>(a, started[0], open(type, started[0].intent));
	}

	/** The area picker that a tap on caller opened, once its five provinces are listed. */
	public static ForResult<ProvinceActivity> provinces(Activity caller) throws InterruptedException {
		ForResult<ProvinceActivity> pick = nextForResult(caller, ProvinceActivity.class, 1005);
		ListView list = (ListView) pick.screen.findViewById(R.id.province_list);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
		return pick;
	}

	/** Logs the seed user in on the server, as index/login does. */
	public static JSONObject loggedIn(StubServer server) throws Exception {
		server.currentUser = server.list("users").getJSONObject(0);
		return server.currentUser;
	}

	/** Logs the seed user in as the app does; the session and the user's prefs are set when it returns. */
	public static void login() throws InterruptedException {
		final boolean[] done = new boolean[1];
		new LoginModel().login("13800000001", "123456", new ILoginModelDelegate() {
			public void onTextResponse(String url, String message, int code) {
			}

			public void onJsonResponse(String url, JSONObject json) {
			}

			public void LoginSucess(USER user) {
				done[0] = true;
			}

			public void loginoutSuceess() {
			}
		});
		await(() -> done[0]);
	}

	/** Waits for the kitchen cloud account to hold a device (read afresh); the SDK's uploader sends it within its 5-second round. */
	public static void awaitKitchenDevice() throws InterruptedException {
		for (int i = 0; i < 200 && !kitchenHoldsDevice(); i++) {
			Thread.sleep(50);
		}
		assertTrue("the kitchen cloud holds no device", kitchenHoldsDevice());
	}

	private static boolean kitchenHoldsDevice() {
		KitchenUtil.updateDevices();
		return KitchenUtil.getDevices() != null && !KitchenUtil.getDevices().isEmpty();
	}
}
