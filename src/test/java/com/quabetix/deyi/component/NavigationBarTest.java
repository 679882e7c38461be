package com.quabetix.deyi.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quabetix.deyi.R;
import com.quabetix.stubserver.StubServer;
import com.quabetix.deyi.activity.deviceUI.watercupdevice.WaterCup_PlanActivity;
import com.talvatro.Id;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationBarTest {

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
	public void backKeyOfAScreenReachesItsOnTickAndItsPickerAnswers() {
		WaterCup_PlanActivity screen = Robolectric.buildActivity(WaterCup_PlanActivity.class).setup().get();
		NavigationBar bar = (NavigationBar) screen.findViewById(R.id.navigationBar);

		screen.findViewById(R.id.drawer_plan).performClick();
		PopupWindow picker = shadowOf(screen.getApplication()).getLatestPopupWindow();
		assertTrue(picker.isShowing());
		// 1200, 1400, 1600...: two empty rows come before the first entry.
		((ListView) picker.getContentView().findViewById(Id.picker_ui_listview)).performItemClick(null, 4, 4);
		picker.getContentView().findViewById(R.id.text_confirm).performClick();
		assertEquals("1600ml", ((TextView) screen.findViewById(R.id.textview_water_plan)).getText().toString());

		bar.findViewById(R.id.navi_back).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
	}

	@Test
	public void keysReachTheListenerAndTheBarShowsWhatItIsTold() {
		final StringBuilder calls = new StringBuilder();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		NavigationBar bar = new NavigationBar(activity);
		bar.setNavigationBarListener(new NavigationBarListener() {
			@Override
			public void onLeftClick() {
				calls.append("left;");
			}

			@Override
			public void onRightClick() {
				calls.append("right;");
			}
		});
		bar.setNaviTitle("我的积分");
		bar.showRightText();
		bar.setRightText("保存");
		assertEquals("我的积分", ((TextView) bar.findViewById(R.id.navi_title)).getText().toString());
		bar.findViewById(R.id.navi_right_text).performClick();
		bar.init();
		assertEquals(View.GONE, bar.findViewById(R.id.navi_right_image).getVisibility());
		assertEquals(View.GONE, bar.findViewById(R.id.navi_right_text).getVisibility());
		bar.findViewById(R.id.navi_back).performClick();
		assertEquals("right;left;", calls.toString());
	}
}
