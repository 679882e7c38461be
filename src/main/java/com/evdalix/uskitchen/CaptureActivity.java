/*
 * Runs a camera preview screen that scans a code, turns the scanned text into a Device, and saves
 * it on a background thread before closing. The camera opens only once the preview surface exists:
 * onResume opens it at once if surfaceCreated already set hasSurface, or else registers for the
 * surface callback. When the camera opens, the on-screen crop frame is converted into
 * camera-resolution pixels, which the getters expose. A CaptureHandler then drives decoding and
 * reports results through handleResult. onPause stops the handler before closing the camera, and
 * the beep player and inactivity timer are released in onDestroy.
 */
package com.evdalix.uskitchen;

import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;

public class CaptureActivity extends FragmentActivity implements SurfaceHolder.Callback
{
	private IdleTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;
	private CaptureHandler handler;
	/**
	 * Set by surfaceCreated and cleared by surfaceDestroyed, so onResume knows whether it can open
	 * the camera right away.
	 */
	private boolean hasSurface;
	/**
	 * The four crop values are in camera-resolution pixels and stay 0 until initCamera succeeds.
	 */
	private int cropLeft = 0;
	private int cropTop = 0;
	private int cropWidth = 0;
	private int cropHeight = 0;
	private RelativeLayout captureContainer = null;
	private RelativeLayout cropLayout = null;
	boolean enabled = true;
	private final MediaPlayer.OnCompletionListener beepListener = new BeepCompletionListener(this);

	private void initCamera(SurfaceHolder surfaceHolder)
	{
		try
		{
			CameraManager.getInstance().openDriver(surfaceHolder);
			Point point = CameraManager.getInstance().getCameraResolution();

			// map the crop frame from layout coordinates to the camera resolution
			int cropLeft = cropLayout.getLeft() * point.y / captureContainer.getWidth();
			// Horizontal layout values are scaled by point.y and vertical ones by point.x, so the
			// resolution's axes are used swapped. For example, a crop left of 270 in a 1080-wide
			// container with point.y of 720 gives 270 * 720 / 1080 = 180.
			int cropTop = cropLayout.getTop() * point.x / captureContainer.getHeight();

			int cropWidth = cropLayout.getWidth() * point.y / captureContainer.getWidth();
			int cropHeight = cropLayout.getHeight() * point.x / captureContainer.getHeight();

			this.cropLeft = cropLeft;
			this.cropTop = cropTop;
			this.cropWidth = cropWidth;
			this.cropHeight = cropHeight;

		}
		catch (IOException e)
		{
			// On either failure the method returns before the handler is created, so no decoding
			// starts.
			return;
		}
		catch (RuntimeException localRuntimeException)
		{
			return;
		}

		// onPause sets handler to null, so each resume that opens the camera gets a new handler.
		if (handler == null)
		{
			handler = new CaptureHandler(this);
		}
	}
	
	public final int getCropLeft()
	{
		return cropLeft;
	}

	/**
	 * Called with decoded text. If building or saving the Device throws, the activity stays open
	 * and scanning restarts instead of finishing with RESULT_OK.
	 */
	public final void handleResult(String content)
	{
		inactivityTimer.restart();
		try
		{
			Device device = new Device(content);
			
			DeviceSaveThread dst = new DeviceSaveThread(this, device);
			dst.start();
			
			if ((playBeep) && (mediaPlayer != null))
			{
				mediaPlayer.start();
			}
			if (vibrate)
			{
				((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
			}
			
			setResult(RESULT_OK);
			finish();
		}
		catch (Exception e)
		{
			handler.restartPreviewAndDecode();

			e.printStackTrace();
		}
	}
	
	public final int getCropTop()
	{
		return this.cropTop;
	}
	
	public final int getCropWidth()
	{
		return this.cropWidth;
	}
	
	public final int getCropHeight()
	{
		return this.cropHeight;
	}
	
	public final Handler getHandler()
	{
		return this.handler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		 super.onCreate(savedInstanceState);
		 getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		 setContentView(MResource.getIdByName(getApplication(), "layout", "activity_qr_scan"));
		 
		

		 CameraManager.init(getApplication());
		 
		 hasSurface = false;
		 
		 inactivityTimer = new IdleTimer(this);
		 
		 this.captureContainer = ((RelativeLayout)findViewById(MResource.getId("capture_containter")));
		 this.cropLayout = ((RelativeLayout)findViewById(MResource.getId("capture_crop_layout")));
		 ImageView mQrLineView = (ImageView)findViewById(MResource.getId("capture_scan_line"));
		 
		 ImageView btnBack = (ImageView)findViewById(MResource.getId("iv_capture_back"));
		 btnBack.setOnClickListener(new CaptureFinishClickListener(this));
		 
		 // With no pivot arguments the scale pivots at the top edge, so the line grows from zero
		 // to full height and sweeps downward.
		 ScaleAnimation scanLineAnimation = new ScaleAnimation(1.0F, 1.0F, 0.0F, 1.0F);

		 // -1 repeats without end, and repeat mode 1 restarts each 1.2 s cycle from the top.
		 scanLineAnimation.setRepeatCount(-1);
		 scanLineAnimation.setRepeatMode(1);
		 scanLineAnimation.setInterpolator(new LinearInterpolator());
		 scanLineAnimation.setDuration(1200);

		 mQrLineView.startAnimation(scanLineAnimation);

	}

	@Override
	protected void onDestroy()
	{
		inactivityTimer.stop();
		if (this.mediaPlayer != null)
		{
			this.mediaPlayer.release();
			this.mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (this.handler != null)
		{
			// The decode handler is stopped before closeDriver, so it does not keep using the
			// camera after it closes.
			this.handler.quitSynchronously();
			this.handler = null;
		}
		CameraManager.getInstance().closeDriver();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		SurfaceView surfaceView = (SurfaceView)findViewById(MResource.getId("capture_preview"));
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (this.hasSurface)
		{
			initCamera(surfaceHolder);
		}
		else
		{
			surfaceHolder.addCallback(this);
			// Type 3 is SURFACE_TYPE_PUSH_BUFFERS, the surface type that older Android versions
			// needed for a camera preview.
			surfaceHolder.setType(3);
		}
		
		this.playBeep = true;
		AudioManager mAudioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
		// Silent and vibrate ringer modes turn the beep off for this resume.
		if (mAudioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL)
		{
			this.playBeep = false;
		}
		
		if ((playBeep) && (this.mediaPlayer == null))
		{

			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			this.mediaPlayer = new MediaPlayer();
			this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			this.mediaPlayer.setOnCompletionListener(this.beepListener);

			AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(
					MResource.getIdByName(getApplication(), "raw", "beep"));
			try
			{
				this.mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
					fileDescriptor.getStartOffset(), fileDescriptor.getLength());
				// The asset descriptor can be closed once setDataSource has taken the data.
				fileDescriptor.close();
				this.mediaPlayer.setVolume(VOLUME, VOLUME);
				this.mediaPlayer.prepare();
			}
			catch (IOException localIOException)
			{
				// If loading the sound fails, the player is released and left null, so
				// handleResult plays no beep.
				this.mediaPlayer.release();
				this.mediaPlayer = null;
			}

		}

		this.vibrate = true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height)
	{
	
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder)
	{
		if (!this.hasSurface)
		{
			this.hasSurface = true;
			initCamera(surfaceHolder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder)
	{
		this.hasSurface = false;
	}
	
	private static final float VOLUME = 0.5F;
}
