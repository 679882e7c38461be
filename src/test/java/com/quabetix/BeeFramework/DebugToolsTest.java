/*
 * Exercises the debug tools of the manifest's DebugApplication against a StubServer. A crash
 * thrown on a worker thread is written by the application's handler and then read back in the
 * crash list and detail screens. The float button opens the four debug tabs, each of which is
 * opened in turn. The open helper takes the next start the application recorded, checks that it is
 * the expected class, and builds that screen. This makes the test follow the order in which
 * screens are started.
 */
package com.quabetix.BeeFramework;

import static com.quabetix.deyi.activity.Rows.tapRow;
import static com.quabetix.deyi.activity.Screens.await;
import static com.quabetix.deyi.activity.Screens.click;
import static com.quabetix.deyi.activity.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quabetix.BeeFramework.activity.ActivityLifeCycleActivity;
import com.quabetix.BeeFramework.activity.CrashLogActivity;
import com.quabetix.BeeFramework.activity.CrashLogDetailActivity;
import com.quabetix.BeeFramework.activity.DebugCancelDialogActivity;
import com.quabetix.BeeFramework.activity.DebugMessageListActivity;
import com.quabetix.BeeFramework.activity.DebugTabActivity;
import com.quabetix.BeeFramework.activity.FloatViewSettingActivity;
import com.quabetix.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The debug tools of the manifest's Application (deyiapp, a DebugApplication). */
@RunWith(RobolectricTestRunner.class)
public class DebugToolsTest {

	/**
	 * Cast from the Robolectric application, so setUp fails if the manifest names another
	 * Application class.
	 */
	private DebugApplication app;
	private StubServer server;

	@Before
	public void setUp() {
		// deyiapp sends the push token once the looper runs
		server = new StubServer().start();
		app = (DebugApplication) RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		server.stop();
		// DebugApplication.onCreate installs the crash handler JVM-wide
		Thread.setDefaultUncaughtExceptionHandler(null);
	}

	/** The screen the app started last, built and shown. */
	private <T extends Activity> T open(Class<T> expected) {
		// getNextStartedActivity removes the intent it returns, so each call takes the next start
		// in order. The class check catches a wrong screen before it is built.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	@Test
	public void crashWrittenByAppHandlerShowsInListAndDetail() throws Exception {
		// The thread throws with no handler of its own. join waits for it to end, so the default
		// handler has run before the list screen is built.
		Thread crashing = new Thread(new Runnable() {
			@Override
			public void run() {
				throw new IllegalStateException("boom in worker");
			}
		});
		crashing.start();
		crashing.join();

		CrashLogActivity list = Robolectric.buildActivity(CrashLogActivity.class).setup().get();
		ListView listView = (ListView) list.findViewById(R.id.crash_log);
		ListAdapter adapter = listView.getAdapter();
		// The adapter fills after the screen is built. await turns the main looper until the
		// header, the crash row and the footer are present.
		await(() -> adapter.getCount() >= 3);
		assertEquals("header, one crash, footer", 3, listView.getAdapter().getCount());

		// Position 0 is the header, so row 1 is the single crash.
		tapRow(listView, 1);
		CrashLogDetailActivity detail = open(CrashLogDetailActivity.class);
		String content = ((TextView) detail.findViewById(R.id.crash_content)).getText().toString();
		assertTrue(content, content.contains("IllegalStateException: boom in worker"));
		assertTrue(((TextView) detail.findViewById(R.id.crash_time)).getText().toString().contains("年"));
	}

	@Test
	public void floatButtonOpensDebugTabsAndEachScreen() throws Exception {
		// The float button is already shown without any step, so the application creates it at
		// start.
		assertTrue("float button shown at start", app.floatView.isShown());
		tap(app.floatView);
		DebugTabActivity tabs = open(DebugTabActivity.class);
		ListView tabList = (ListView) ((ViewGroup) tabs.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(4, tabList.getCount());

		// The tab list is tapped again after each open; the screens opened in between are only
		// built over it.
		tapRow(tabList, 0);
		open(DebugMessageListActivity.class);
		tapRow(tabList, 1);
		open(CrashLogActivity.class);

		tapRow(tabList, 2);
		ActivityLifeCycleActivity life = open(ActivityLifeCycleActivity.class);
		ListView lifeList = (ListView) life.findViewById(R.id.lifecycle_list);
		String rows = "";
		for (int i = 0; i < lifeList.getAdapter().getCount(); i++) {
			rows += lifeList.getAdapter().getItem(i) + "\n";
		}
		// The lifecycle log recorded the resume of the tabs screen that open built earlier.
		assertTrue(rows, rows.contains("DebugTabActivity onResume"));
		click(life, R.id.clear_log);
		assertEquals("header and footer only", 2, lifeList.getAdapter().getCount());

		tapRow(tabList, 3);
		FloatViewSettingActivity setting = open(FloatViewSettingActivity.class);
		click(setting, R.id.hide_button);
		// Work queued on the main looper runs before floatView is checked for null.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull("hidden", app.floatView);
		click(setting, R.id.show_button);
		assertTrue("shown again", app.floatView.isShown());

		// A long click asks for confirmation in its own screen, and confirming clears floatView
		// once the looper has run.
		app.floatView.performLongClick();
		DebugCancelDialogActivity dialog = open(DebugCancelDialogActivity.class);
		click(dialog, R.id.confirm_button);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull("removed after confirm", app.floatView);
	}
}
