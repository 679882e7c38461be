/*
 * Drives the app's start path: splash() builds the start screen, runs its main looper past the
 * wait and returns the intent the splash launched. Each test sets UserPrefs first because that
 * state decides where the splash goes. One test walks a first run through the four-page guide to
 * login, then checks that a second start skips the guide. The other saves a user with uid 1 and
 * checks that each of the four remaining tab buttons adds its own fragment under its tag while the
 * first tab's fragment stays added but hidden.
 */
package com.quabetix.deyi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.account.LoginActivity;
import com.quabetix.deyi.fragment.DeviceListFragment;
import com.quabetix.deyi.fragment.MallFragment;
import com.quabetix.deyi.fragment.UserCenterFragment;
import com.quabetix.deyi.fragment.UserCenterFragment2;
import com.quabetix.deyi.fragment.comment.InteractionSearchFragment;
import com.quabetix.deyi.protocol.USER;
import com.quabetix.deyi.util.UserPrefs;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** App start: splash, guide on the first run, login; a logged-in user goes to the five tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

	/** Runs the splash: it navigates when its fade-in ends (under Robolectric once it is shown). */
	static Intent splash() {
		// setup() runs create, start and resume, so the splash is already shown before the looper
		// is advanced.
		Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// 2100 ms of looper time lets the fade-in end; a shorter wait leaves the splash unfinished
		// and the next assertion fails.
		ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
		assertTrue(start.isFinishing());
		return shadowOf(start).getNextStartedActivity();
	}

	@Test
	public void firstRunShowsGuideThenLogin() {
		// A first-run flag with no uid sends the splash to the guide; these prefs also carry over
		// into the second splash() call below.
		UserPrefs.setFirstRun(true);
		UserPrefs.clearUid();
		Intent guide = splash();
		assertEquals(GalleryImageActivity.class.getName(), guide.getComponent().getClassName());

		GalleryImageActivity gallery = Robolectric.buildActivity(GalleryImageActivity.class, guide).setup().get();
		View confirm = gallery.findViewById(R.id.confirm);
		// On the first page the confirm view is not shown, so the only way on is to swipe.
		assertFalse("no way on before the last page", confirm.isShown());
		ViewPager pager = (ViewPager) gallery.findViewById(R.id.view_pager);
		assertEquals(4, pager.getAdapter().getCount());
		// With four pages the swipe must reach index 3 before confirm turns visible.
		Screens.swipeToLastPage(pager);
		assertEquals(View.VISIBLE, confirm.getVisibility());
		Screens.tap(confirm);
		assertEquals(LoginActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
		// Tapping confirm cleared the first-run flag, which is why the next splash() goes straight
		// to login.
		assertFalse(UserPrefs.isFirstRun());

		assertEquals(LoginActivity.class.getName(), splash().getComponent().getClassName());
	}

	@Test
	public void loggedInOpensTheFiveTabs() {
		UserPrefs.setFirstRun(false);
		USER user = new USER();
		user.setUid(1);
		// A saved uid counts as logged in, so the splash opens the main screen instead of login.
		UserPrefs.saveUser(user);
		Intent main = splash();
		assertEquals(EcmobileMainActivity.class.getName(), main.getComponent().getClassName());

		FragmentActivity activity = Robolectric.buildActivity(EcmobileMainActivity.class, main).setup().get();
		assertTrue(activity.getSupportFragmentManager().findFragmentByTag("tab_one") instanceof DeviceListFragment);
		// The three arrays are parallel: index i pairs a tab button with the fragment class and
		// tag it must add, e.g. i = 0 is tab_two, MallFragment and "tab_two".
		int[] tabs = { R.id.tab_two, R.id.tab_three, R.id.tab_four, R.id.tab_five };
		Class<?>[] fragments = { MallFragment.class, UserCenterFragment.class, UserCenterFragment2.class, InteractionSearchFragment.class };
		String[] tags = { "tab_two", "tab_three", "tab_four", "tab_five" };
		for (int i = 0; i < tabs.length; i++) {
			Screens.click(activity, tabs[i]);
			// The click's fragment transaction is committed on the main looper, so it is idled
			// before the lookup.
			ShadowLooper.idleMainLooper();
			android.support.v4.app.Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(tags[i]);
			assertNotNull(tags[i], shown);
			assertEquals(fragments[i], shown.getClass());
			assertTrue(tags[i], shown.isVisible());
			// tab_one is still found by its tag, so switching tabs hides it rather than removing
			// it.
			assertFalse(activity.getSupportFragmentManager().findFragmentByTag("tab_one").isVisible());
		}
	}
}
