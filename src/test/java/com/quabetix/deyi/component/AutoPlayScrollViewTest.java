/*
 * Checks that an IconPageIndicator stays in step with its ViewPager in two places:
 * AutoPlayScrollView with a BannerAdapter, and Weight_ViewpagerActivity. The banner test moves the
 * pager by hand, through the indicator's scroll callback, and by advancing the main looper's clock
 * for auto play. assertSelected requires that exactly the given icon is selected.
 */
package com.quabetix.deyi.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belraria.framework.ui.view.viewpagerindicator.IconPageIndicator;
import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.deviceUI.Weightdevice.Weight_ViewpagerActivity;
import com.quabetix.deyi.adapter.BannerAdapter;
import com.quabetix.deyi.protocol.BODY_PARAM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AutoPlayScrollViewTest {

	private View page(Activity activity, String text) {
		TextView view = new TextView(activity);
		view.setText(text);
		return view;
	}

	private void assertSelected(IconPageIndicator indicator, int page) {
		for (int i = 0; i < indicator.getChildCount(); i++) {
			assertEquals("icon " + i, i == page, indicator.getChildAt(i).isSelected());
		}
	}

	@Test
	public void indicatorFollowsTheBannerWhichWrapsAndPlaysOn() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AutoPlayScrollView banner = new AutoPlayScrollView(activity);
		// The banner is built in code rather than inflated, so onFinishInflate is called by hand.
		banner.onFinishInflate();
		activity.setContentView(banner, new LinearLayout.LayoutParams(480, 300));
		ArrayList<View> views = new ArrayList<View>();
		views.add(page(activity, "1"));
		views.add(page(activity, "2"));
		views.add(page(activity, "3"));
		BannerAdapter adapter = new BannerAdapter();
		// Three real pages plus the two copies give five pager items: the real pages sit at 1 to
		// 3, with a copy at each end.
		adapter.setData(views, page(activity, "1'"), page(activity, "3'"), R.drawable.item_image_bg);
		banner.setAdapter(adapter);
		// Idling the main looper lets queued main-thread work finish before the pager is read.
		shadowOf(Looper.getMainLooper()).idle();

		ViewPager pager = (ViewPager) banner.findViewById(R.id.view_pager);
		IconPageIndicator indicator = (IconPageIndicator) banner.findViewById(R.id.indicator);
		// Each pager item has an icon, and the two end icons, those of the copies, are hidden.
		assertEquals(5, indicator.getChildCount());
		assertEquals(View.GONE, indicator.getChildAt(0).getVisibility());
		assertEquals(View.GONE, indicator.getChildAt(4).getVisibility());
		assertEquals(1, pager.getCurrentItem());
		assertSelected(indicator, 1);

		pager.setCurrentItem(3);
		assertSelected(indicator, 3);
		// Settling on the copy of the first page (the pager reports it through the indicator)
		// jumps back to the first real page.
		indicator.onPageScrolled(4, 0f, 0);
		assertEquals(1, pager.getCurrentItem());
		assertSelected(indicator, 1);

		banner.resumeAutoPlay();
		// With auto play resumed, 2100 ms of looper time must move the pager past item 1, and the
		// selected icon must follow.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		assertTrue(pager.getCurrentItem() > 1);
		assertSelected(indicator, pager.getCurrentItem());
	}

	@Test
	public void indicatorOfTheBodyParamScreenFollowsItsPager() {
		ArrayList<BODY_PARAM> params = new ArrayList<BODY_PARAM>();
		for (int i = 0; i < 3; i++) {
			BODY_PARAM param = new BODY_PARAM();
			param.bigiconId = R.drawable.item_image_bg;
			param.value_unit = "%";
			params.add(param);
		}
		// Position 2 opens the screen on the third of three pages; with no copies here, icons and
		// pages match one to one.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Weight_ViewpagerActivity.class)
				.putExtra("bodyparams", params).putExtra("position", 2);
		Weight_ViewpagerActivity screen = Robolectric.buildActivity(Weight_ViewpagerActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
		IconPageIndicator indicator = (IconPageIndicator) screen.findViewById(R.id.indicator);
		assertEquals(3, indicator.getChildCount());
		assertEquals(2, pager.getCurrentItem());
		assertSelected(indicator, 2);
		pager.setCurrentItem(0);
		assertSelected(indicator, 0);
	}
}
