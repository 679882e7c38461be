/*
 * Drives an XListView with synthetic touch drags and footer taps and records each listener call
 * with the id given at registration. A short pull must not refresh. A long pull refreshes once and
 * no more until stopRefresh. Load more is off by default. Once enabled, it fires once per tap only
 * until stopLoadMore. After setPullRefreshEnable(false), drags no longer refresh. The calls list
 * collects events in order, and its toString form is compared.
 */
package com.belraria.framework.ui.view.listview;

import static com.quabetix.deyi.activity.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.HeaderViewListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

	private final List<String> calls = new ArrayList<String>();

	/**
	 * One gesture with a single down time: down at fromY, a move to the midpoint, a move to toY,
	 * then up, each 10 ms apart; for example (0, 600) moves through 300 to 600.
	 */
	private void drag(XListView list, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, toY, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, toY, 0));
	}

	@Test
	public void pullRefreshAndLoadMoreReachListenerWithItsId() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		XListView list = new XListView(activity);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] { "a" }));
		activity.setContentView(list);
		list.setXListViewListener(new IXListViewListener() {
			public void onRefresh(int id) { calls.add("refresh " + id); }
			public void onLoadMore(int id) { calls.add("more " + id); }
		}, 7);

		// A 20 pixel pull is below whatever distance the list needs before it refreshes.
		drag(list, 0, 20);
		assertEquals("a short pull does not refresh", 0, calls.size());
		drag(list, 0, 600);
		// This second long pull comes while the first refresh is still running, so it must add no
		// call.
		drag(list, 0, 600);
		assertEquals("one refresh until stopRefresh", "[refresh 7]", calls.toString());
		list.stopRefresh();
		// After stopRefresh, the same pull refreshes again, making two calls.
		drag(list, 0, 600);
		assertEquals(2, calls.size());

		HeaderViewListAdapter wrapped = (HeaderViewListAdapter) list.getAdapter();
		// The list wraps the adapter with its own header and footer, so one item gives three rows:
		// header at 0, "a" at 1, footer at 2.
		assertEquals("header row, item, footer", 3, wrapped.getCount());
		View footer = wrapped.getView(2, null, list);
		// Lets posted layout work run before the footer's height is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("load more is off by default: nothing to tap", 0, footer.getHeight());
		list.setPullLoadEnable(true);
		tap(footer);
		// Two taps but one "more 7": the second tap comes before stopLoadMore and is expected to
		// add nothing.
		tap(footer);
		assertEquals("[refresh 7, refresh 7, more 7]", calls.toString());
		list.stopLoadMore();
		list.setPullRefreshEnable(false);
		// With pull refresh off, this long drag must not add a call; the footer tap after it still
		// loads more once, because stopLoadMore ended the last load.
		drag(list, 0, 600);
		tap(footer);
		assertEquals("[refresh 7, refresh 7, more 7, more 7]", calls.toString());
	}
}
