/*
 * Drives PullToRefreshScrollView with synthetic drags, once on the blood pressure record screen
 * backed by a StubServer and twice on a bare view holding one TextView. A drag toward smaller y is
 * a pull-up that loads more, and a drag toward larger y is a pull-down that refreshes. The tests
 * show that a pull fires only when it is long enough, when the mode allows it and when no load is
 * still running. The listener tests log their callbacks into calls, which JUnit recreates empty
 * for each test.
 */
package com.quabetix.pulltorefresh;

import static com.quabetix.deyi.activity.Screens.await;
import static com.quabetix.deyi.activity.Screens.login;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.deviceUI.bpdevice.BpResultRecordActivity;
import com.quabetix.stubserver.StubServer;

import java.net.URL;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

	private StubServer server;

	@After
	public void stop() {
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void bloodPressureRecordsRefreshAndLoadMoreByPulling() throws Exception {
		server = new StubServer().start();
		login();
		// Seven records with bp_height 120 to 126 (i appended to "12") are added before the screen
		// opens.
		for (int i = 0; i < 7; i++) {
			new URL(server.baseUrl() + "pressure/add_blood_pressure?bp_height=12" + i + "&bp_low=80&bp_res=1&heart_rate=70")
					.openStream().close();
		}
		BpResultRecordActivity screen = Robolectric.buildActivity(BpResultRecordActivity.class).setup().get();
		final ListView list = (ListView) screen.findViewById(R.id.history_record_list);
		// The screen's first page holds 5 of the 7 records.
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
		assertEquals(5, list.getAdapter().getCount());

		PullToRefreshScrollView refresh = (PullToRefreshScrollView) screen.findViewById(R.id.history_refresh);
		// A pull-up from y 400 to 100 loads the other 2.
		drag(refresh, 400, 100);
		await(() -> list.getAdapter().getCount() == 7);
		assertEquals(7, list.getAdapter().getCount());
		// A pull-down reloads the first page, so the count goes back to 5.
		drag(refresh, 100, 400);
		await(() -> list.getAdapter().getCount() == 5);
		assertEquals(5, list.getAdapter().getCount());
	}

	private final StringBuilder calls = new StringBuilder();

	/**
	 * DOWN at fromY, then four MOVEs 10 ms apart, each a quarter of the way (100 to 500 gives 200,
	 * 300, 400, 500), then UP at toY, all at x 10.
	 */
	private void drag(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		for (int i = 1; i <= 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, fromY + (toY - fromY) * i / 4, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, toY, 0));
	}

	private PullToRefreshScrollView scrollView(Activity activity) {
		PullToRefreshScrollView view = new PullToRefreshScrollView(activity, null);
		TextView content = new TextView(activity);
		content.setText("记录");
		view.addView(content);
		activity.setContentView(view);
		// Laid out at 480 by 800, so drags between y 100 and 500 stay inside the view.
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 800);
		return view;
	}

	@Test
	public void pullDownRefreshesAndPullUpLoadsMoreThroughOnRefreshListener2() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final PullToRefreshScrollView view = scrollView(activity);
		view.setMode(Mode.BOTH);
		view.setOnRefreshListener(new OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				calls.append("refresh;");
				// The refresh ends at once, so the pull-up that follows is taken; the load-more
				// handler never ends its load.
				view.onRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				calls.append("more;");
			}
		});
		drag(view, 100, 500);
		drag(view, 500, 100);
		assertEquals("refresh;more;", calls.toString());
		// Still loading: no new pull until onRefreshComplete.
		drag(view, 100, 500);
		assertEquals("refresh;more;", calls.toString());
		// Ending the pending load lets the next pull-down through.
		view.onRefreshComplete();
		drag(view, 100, 500);
		assertEquals("refresh;more;refresh;", calls.toString());
	}

	@Test
	public void modeLimitsThePullsAndShortPullsDoNothing() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PullToRefreshScrollView view = scrollView(activity);
		view.setOnRefreshListener(new OnPullListener() {
			@Override
			public void onRefresh(PullToRefreshBase refreshView) {
				calls.append("refresh;");
			}

			@Override
			public void onLoadMore(PullToRefreshBase refreshView) {
				calls.append("more;");
			}
		});
		view.setMode(Mode.PULL_FROM_END);
		drag(view, 100, 500);
		assertEquals("", calls.toString());
		// A 30-pixel pull-up is too short to fire.
		drag(view, 500, 470);
		assertEquals("", calls.toString());
		// DISABLED blocks even a 400-pixel pull-up.
		view.setMode(Mode.DISABLED);
		drag(view, 500, 100);
		assertEquals("", calls.toString());
		view.setMode(Mode.PULL_FROM_END);
		drag(view, 500, 100);
		assertEquals("more;", calls.toString());
	}
}
