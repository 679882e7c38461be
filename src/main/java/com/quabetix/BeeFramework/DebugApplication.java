/*
 * Application that installs debug tooling at startup. It records itself as the singleton, creates
 * the crash log directory, routes uncaught exceptions to CrashHandler there, and adds a floating
 * overlay button. A tap opens DebugTabActivity. A long press goes through DebugLongClickListener,
 * which clears clickEnabled so the following tap is swallowed. FloatViewHandler removes the button
 * on message 1, working through the shared fields windowManager and floatView.
 */
package com.quabetix.BeeFramework;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quabetix.BeeFramework.utils.CrashHandler;
import com.quabetix.BeeFramework.activity.DebugTabActivity;

import java.io.File;

public class DebugApplication extends Application implements View.OnClickListener {

	WindowManager windowManager;
	ImageView floatView;
	boolean clickEnabled = true;
	public Handler handler;
	public Context context;
	private static DebugApplication instance;
	/**
	 * Returns the instance set in onCreate; only when called before that does it build a new
	 * object with new.
	 */
	public static DebugApplication getInstance() {
		if (null == instance) {
			instance = new DebugApplication();
		}

		return instance;
	}

	public void initFloatView(Context context) {
		getInstance().context = context;

		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		layoutParams.format = PixelFormat.RGBA_8888;
		// Touches outside the button pass to windows beneath, and the button never takes key
		// focus.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.gravity = Gravity.CENTER_VERTICAL|Gravity.RIGHT;
		layoutParams.x = 0;
		layoutParams.y = 0;

		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

		// Removing an existing button first keeps repeated calls from stacking overlays.
		if (null != floatView) {
			windowManager.removeView(floatView);
		}

		floatView = new ImageView(context);
		floatView.setImageResource(R.drawable.debugbutton0_selector);

		windowManager.addView(floatView, layoutParams);

		floatView.setOnClickListener(this);

		floatView.setOnLongClickListener(new DebugLongClickListener(this));

		handler = new FloatViewHandler(this);
	}

	void initPreferences() {
		this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	}

	@Override
	public void onClick(View v) {

		if (clickEnabled) {
			Intent intent = new Intent(DebugApplication.getInstance().context,
					DebugTabActivity.class);

			// Starting an activity from a non-activity context requires a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			startActivity(intent);
		}

		// Reset after every click, so a long press suppresses only the one tap the framework
		// delivers right after it.
		clickEnabled = true;

	}

	@Override
	public void onCreate() {
		// Set before super.onCreate so getInstance returns this object from here on.
		instance = this;

		super.onCreate();

		this.initPreferences();

		String externalPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath();

		String logPath = "/insthub/BeeFramework/cachelog";

		String logPathRoot = externalPath + logPath;

		File file = new File(logPathRoot);

		file.mkdirs();

		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(logPathRoot,
				null));

		// 调试悬浮按钮, 点击进入 DebugTabActivity
		initFloatView(this);
	}
}
