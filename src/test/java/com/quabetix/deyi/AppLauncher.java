package com.quabetix.deyi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quabetix.deyi.activity.Screens;
import com.quabetix.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric, its host (README "Start"; not part of the normal test run):
 * the stand-in server, then the manifest's launcher activity (StartActivity) with its Application (deyiapp). It runs the main looper
 * through the splash, follows each activity the app starts, prints its class and visible texts and
 * writes a PNG of its window into target/start/. Screens that wait for the user get the user's
 * step: the guide is paged to its end and confirmed; the login screen logs in only when
 * -Dstart.login=mobile:password is given, and then each of the five tabs is opened.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
	private final File out = new File(System.getProperty("start.out", "target/start"));
	private int screens;
	private String lastToast;

	@Test
	public void start() throws Exception {
		out.mkdirs();
		StubServer server = new StubServer().start();
		try {
			Application app = RuntimeEnvironment.getApplication();
			Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			while (next != null) {
				Activity activity = Robolectric.buildActivity(
						Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
				show(activity, "");
				next = step(activity);
			}
		} finally {
			server.stop();
		}
	}

	/** What the user (or the clock) does on this screen; returns the next activity started, or null. */
	private Intent step(Activity activity) throws Exception {
		String name = activity.getClass().getSimpleName();
		if (name.equals("StartActivity")) {
			return waitForNext(activity, 5000);
		}
		if (name.equals("GalleryImageActivity")) {
			Screens.swipeToLastPage((ViewPager) activity.findViewById(R.id.view_pager));
			show(activity, "-last");
			Screens.click(activity, R.id.confirm);
			return waitForNext(activity, 1000);
		}
		String login = System.getProperty("start.login", "");
		if (name.equals("LoginActivity") && login.contains(":")) {
			Screens.type(activity, R.id.edt_mobile, login.substring(0, login.indexOf(':')));
			Screens.type(activity, R.id.edt_password, login.substring(login.indexOf(':') + 1));
			Screens.click(activity, R.id.btn_login);
			return waitForNext(activity, 10000);
		}
		if (name.equals("EcmobileMainActivity")) {
			int[] tabs = { R.id.tab_one, R.id.tab_two, R.id.tab_three, R.id.tab_four, R.id.tab_five };
			for (int i = 0; i < tabs.length; i++) {
				Screens.click(activity, tabs[i]);
				waitForNext(activity, 3000);
				show(activity, "-tab" + (i + 1));
			}
		}
		return null;
	}

	/** Runs the main looper (its clock too) until the activity starts another one. */
	private Intent waitForNext(Activity activity, long millis) throws Exception {
		for (long t = 0; t < millis; t += 100) {
			ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
			Thread.sleep(20);
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
		}
		return null;
	}

	private void show(Activity activity, String suffix) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		String name = activity.getClass().getSimpleName();
		System.out.println("== " + activity.getClass().getName() + suffix);
		printTexts(activity.getWindow().getDecorView());
		String toast = ShadowToast.getTextOfLatestToast();
		if (toast != null && !toast.equals(lastToast)) {
			System.out.println("   toast: " + toast);
			lastToast = toast;
		}
		File png = new File(out, String.format("%02d-%s%s.png", ++screens, name, suffix));
		try (FileOutputStream file = new FileOutputStream(png)) {
			draw(activity).compress(Bitmap.CompressFormat.PNG, 100, file);
		}
		System.out.println("   picture: " + png.getPath());
	}

	private static void printTexts(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			if (text.getText().length() > 0) {
				System.out.println("   " + text.getText());
			} else if (text instanceof EditText && text.getHint() != null) {
				System.out.println("   [" + text.getHint() + "]");
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	private static Bitmap draw(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		int w = activity.getResources().getDisplayMetrics().widthPixels;
		int h = activity.getResources().getDisplayMetrics().heightPixels;
		if (decor.isLayoutRequested() || decor.getWidth() != w || decor.getHeight() != h) {
			decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
			decor.layout(0, 0, w, h);
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		return bitmap;
	}
}
