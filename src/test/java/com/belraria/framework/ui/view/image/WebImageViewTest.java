/*
 * Serves a PNG from a stub HTTP server and loads it into three kinds of image view. It checks that
 * the served picture arrives pixel for pixel. It checks that an empty URL leaves the placeholder
 * resource showing. It checks that a URL the server has no file for still ends with some drawable
 * set. The server is started for each test instance and stopped after the test.
 */
package com.belraria.framework.ui.view.image;

import static com.quabetix.deyi.activity.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.quabetix.deyi.R;
import com.quabetix.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebImageViewTest {

	private final StubServer server = new StubServer().start();

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Waits for a bitmap exactly 7 pixels wide, the served picture's width, so a placeholder
	 * bitmap of another width does not end the wait.
	 */
	private Bitmap shownBitmap(WebImageView view) throws InterruptedException {
		await(() -> view.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 7);
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void showsThePictureServedAtTheUrlElseThePlaceholder() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Bitmap picture = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
		// The whole picture is one colour, so any pixel read back, such as (3, 2) below, must
		// carry that exact value.
		picture.eraseColor(0xFF00AA00);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// PNG is lossless, so decoding yields the same pixels and an exact equality check is
		// possible.
		picture.compress(Bitmap.CompressFormat.PNG, 100, png);
		String url = server.putFile("goods_1.png", png.toByteArray());

		CircleImageView avatar = new CircleImageView(activity);
		avatar.loadImage(activity, url, R.drawable.item_image_bg);
		Bitmap shown = shownBitmap(avatar);
		assertEquals(7, shown.getWidth());
		assertEquals(5, shown.getHeight());
		assertEquals(0xFF00AA00, shown.getPixel(3, 2));

		WebImageView empty = new WebImageView(activity);
		empty.loadImage(activity, "", R.drawable.item_image_bg);
		// Runs whatever the load posted to the main looper before the drawable is read.
		shadowOf(Looper.getMainLooper()).idle();
		// The drawable must have been created from the placeholder resource id passed to
		// loadImage.
		assertEquals(R.drawable.item_image_bg, shadowOf(empty.getDrawable()).getCreatedFromResId());

		RoundImageView missing = new RoundImageView(activity);
		missing.loadImage(activity, server.rootUrl() + "/files/none.png", R.drawable.item_image_bg);
		// Only a non-null drawable is required here; the test does not say which drawable it is.
		await(() -> missing.getDrawable() != null);
		assertTrue(missing.getDrawable() != null);
	}
}
