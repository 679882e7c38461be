package com.quabetix.deyi.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.quabetix.deyi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// deyiapp (the manifest's Application) does not compile yet.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigationBarTest {

	/** A screen as the app writes them: it implements AutoPlayCallback, back is onTick. */
	public static class Screen extends Activity implements AutoPlayCallback {
		int rightClicks;

		@Override
		public void onTick() {
			finish();
		}

		@Override
		public void onRightClick() {
			rightClicks++;
		}
	}

	@Test
	public void backKeyReachesOnTickAndRightKeyReachesOnRightClick() {
		Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
		NavigationBar bar = new NavigationBar(screen);
		screen.setContentView(bar);
		bar.setNavigationBarListener(screen);
		bar.setNaviTitle("我的积分");
		bar.showRightText();
		bar.setRightText("保存");

		assertEquals("我的积分", ((TextView) bar.findViewById(R.id.navi_title)).getText().toString());
		View right = bar.findViewById(R.id.navi_right_text);
		assertEquals(View.VISIBLE, right.getVisibility());
		right.performClick();
		assertEquals(1, screen.rightClicks);

		bar.findViewById(R.id.navi_back).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void listenerWithLeftClickNeedsNoOnTick() {
		final StringBuilder calls = new StringBuilder();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		NavigationBar bar = new NavigationBar(activity);
		bar.setNavigationBarListener(new NavigationBarListener() {
			@Override
			public void onLeftClick() {
				calls.append("left");
			}
		});
		bar.init();
		assertEquals(View.GONE, bar.findViewById(R.id.navi_right_image).getVisibility());
		bar.findViewById(R.id.navi_back).performClick();
		bar.findViewById(R.id.navi_right_image).performClick();
		assertEquals("left", calls.toString());
	}
}
