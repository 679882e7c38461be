/*
 * Shows a device's QR code and has a second account scan it with CaptureActivity, fed with
 * synthetic camera frames. The first test expects the scan to finish with RESULT_OK, vibrate for
 * 200 ms and add device K7001 to the registry. The second test expects a code that is not a device
 * label to be ignored over many frames, and a label to end the scan. frameOf draws a bitmap into
 * the luminance plane of an NV21 frame inside the screen's crop area. camera() reads the camera
 * CameraManager opened.
 */
package com.evdalix.uskitchen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.quabetix.deyi.activity.Screens;
import com.quabetix.deyi.controller.ImageDisplayView;
import com.quabetix.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DeviceQrScanTest {

	/**
	 * The device label encoded in the QR codes; its deviceid, K7001, is what the registry must
	 * hold after the scan.
	 */
	private static final String LABEL = "{\"deviceid\":\"K7001\",\"devicekey\":\"k7001key\",\"name\":\"厨房电饭煲\","
			+ "\"devicetype\":\"1\",\"factorycode\":\"0002\",\"productcode\":\"01\",\"model\":\"02\",\"verson\":\"0001\"}";
	private StubServer server;
	/**
	 * Null until the scan callback runs, so the wait below can tell "no answer yet" from false.
	 */
	private Boolean scanned;

	@Before
	public void setUp() {
		server = new StubServer().start();
		// the beep: any data source plays as a 100 ms sound
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void deviceQrCodeShowsAndScanningItAddsTheDevice() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// the owner's device shows its QR code
		Device device = new Device(LABEL);
		Bitmap qr = KitchenUtil.getDeviceQrcode(device);
		ImageDisplayView popup = new ImageDisplayView(host);
		popup.setImage(qr);
		assertTrue(popup.popupWindow.isShowing());

		// another user logs in to the kitchen cloud and scans it
		assertEquals("100", KitchenUtil.login(host, "13900000002"));
		KitchenUtil.ScanQRCode(host, new ConfigCallback() {
			public void onScanQRCode(Boolean isScaned) {
				scanned = isScaned;
			}

			public void onProgress(int counter) {
			}
		});
		Intent scan = shadowOf(host).getNextStartedActivity();
		ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, scan).setup();
		CaptureActivity capture = controller.get();
		SurfaceView preview = (SurfaceView) capture.findViewById(MResource.getId("capture_preview"));
		// The fake surface holder never creates a surface, so its callbacks are called by hand;
		// the test then expects the camera to be previewing.
		for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			cb.surfaceCreated(preview.getHolder());
		}
		Camera camera = camera();
		assertTrue(shadowOf(camera).isPreviewing());

		// One frame holding the device's own code is expected to decode, finish the screen with
		// RESULT_OK and vibrate for 200 ms.
		shadowOf(camera).invokePreviewCallback(frameOf(qr, capture));
		await(() -> capture.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
		assertEquals(200L, shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.os.Vibrator.class))
				.getMilliseconds());

		await(() -> scanned != null);
		assertTrue(scanned);
		List devices = DeviceRegistry.fetchDevices();
		assertEquals(1, devices.size());
		assertEquals("K7001", ((Device) devices.get(0)).getDeviceId());
		// Closes the capture screen once the device has been checked.
		controller.pause().stop().destroy();
	}

	@Test
	public void qrCodeThatIsNoDeviceLabelIsPassedOverAndScanningGoesOn() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
				new Intent(host, CaptureActivity.class)).setup().get();
		SurfaceView preview = (SurfaceView) capture.findViewById(MResource.getId("capture_preview"));
		// Here the screen's surfaceCreated is called directly to start the camera preview.
		capture.surfaceCreated(preview.getHolder());
		Camera camera = camera();

		byte[] other = frameOf(QrCodeGenerator.createQrCode("http://shop/item/1"), capture);
		// Twenty frames, 50 ms apart with the main looper run after each, give the decoder about a
		// second to react to a code that is no label.
		for (int i = 0; i < 20; i++) {
			shadowOf(camera).invokePreviewCallback(other);
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(!capture.isFinishing());
		// the camera is still asked for frames: a device label in one ends the scan
		byte[] label = frameOf(QrCodeGenerator.createQrCode(LABEL), capture);
		// Each poll delivers the label frame again, so the scan can end on any of them.
		await(() -> {
			shadowOf(camera).invokePreviewCallback(label);
			return capture.isFinishing();
		});
	}

	/** The camera frame (NV21, landscape) that shows the picture inside the scan frame. */
	private static byte[] frameOf(Bitmap picture, CaptureActivity capture) {
		Point size = CameraManager.getInstance().getCameraResolution();
		int w = size.x, h = size.y;
		// DecodeHandler turns the frame upright: h wide, w high; the crop is in those coordinates
		int side = Math.min(capture.getCropWidth(), capture.getCropHeight()) * 4 / 5;
		Bitmap scaled = Bitmap.createScaledBitmap(picture, side, side, false);
		int left = capture.getCropLeft() + (capture.getCropWidth() - side) / 2;
		int top = capture.getCropTop() + (capture.getCropHeight() - side) / 2;
		// NV21 needs w*h luminance bytes plus half as many for colour; every byte starts at 0xff,
		// so the luminance outside the code reads white.
		byte[] data = new byte[w * h * 3 / 2];
		java.util.Arrays.fill(data, (byte) 0xff);
		for (int row = 0; row < side; row++) {
			for (int col = 0; col < side; col++) {
				// The low byte is the blue channel of the scaled code; below 128 counts as a dark
				// module.
				if ((scaled.getPixel(col, row) & 0xff) < 128) {
					// Rotates the upright point back into the landscape frame: upright (left+col,
					// top+row) lands at column top+row and row h-1-(left+col), so upright (0, 0)
					// lands at the frame's bottom-left.
					int x = top + row, y = h - 1 - (left + col);
					// Row-major indexing of the luminance plane, w bytes per row.
					data[x + y * w] = 0;
				}
			}
		}
		return data;
	}

	/** The camera CameraManager opened for the preview. */
	private static Camera camera() throws ReflectiveOperationException {
		// The camera is held in a private field of the CameraManager singleton, so it is read by
		// reflection.
		Field field = CameraManager.class.getDeclaredField("camera");
		field.setAccessible(true);
		return (Camera) field.get(CameraManager.getInstance());
	}

	/** Screens.await, given up to 8 s for the scan. */
	private static void await(BooleanSupplier done) throws InterruptedException {
		Screens.await(done, 800);
	}
}
