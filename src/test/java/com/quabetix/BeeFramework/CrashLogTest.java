package com.quabetix.BeeFramework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.belraria.framework.ui.view.listview.XListView;
import com.quabetix.BeeFramework.activity.CrashLogActivity;
import com.quabetix.BeeFramework.activity.CrashLogDetailActivity;
import com.quabetix.BeeFramework.utils.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// deyiapp (the manifest's Application) does not compile yet: the handler is installed as DebugApplication.onCreate does.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashLogTest {

	@Test
	public void crashWrittenByHandlerShowsInListAndDetail() throws Exception {
		String logDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/insthub/BeeFramework/cachelog";
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(logDir, new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread t, Throwable e) {
			}
		}));
		try {
			Thread crashing = new Thread(new Runnable() {
				@Override
				public void run() {
					throw new IllegalStateException("boom in worker");
				}
			});
			crashing.start();
			crashing.join();
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}

		CrashLogActivity list = Robolectric.buildActivity(CrashLogActivity.class).setup().get();
		XListView listView = (XListView) list.findViewById(R.id.crash_log);
		ListAdapter adapter = listView.getAdapter();
		for (int i = 0; i < 100 && adapter.getCount() < 3; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("header, one crash, footer", 3, adapter.getCount());

		listView.performItemClick(null, 1, 1);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(CrashLogDetailActivity.class.getName(), detail.getComponent().getClassName());

		CrashLogDetailActivity shown = Robolectric.buildActivity(CrashLogDetailActivity.class, detail).setup().get();
		String content = ((TextView) shown.findViewById(R.id.crash_content)).getText().toString();
		assertTrue(content, content.contains("IllegalStateException: boom in worker"));
		assertTrue(((TextView) shown.findViewById(R.id.crash_time)).getText().toString().contains("年"));
	}
}
