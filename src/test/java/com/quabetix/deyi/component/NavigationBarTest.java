package com.quabetix.deyi.component;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quabetix.deyi.R;
import com.quabetix.stubserver.StubServer;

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
