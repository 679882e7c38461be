/*
 * Runs a cook program as a foreground service. An intent carrying a CookSettings object replaces
 * the current settings, restarts a one-second countdown timer and posts a notification. The timer,
 * onDestroy and this class share cookerConfig and configEvent, and they broadcast changes over
 * EventBus. Settings must arrive through onStartCommand before a timer tick or onDestroy reads
 * them.
 */
package com.quabetix.ywmcooker.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.quabetix.deyi.broadcastEvent.EventCookerConfig;
import com.quabetix.deyi.gallery.ModuleRegistry;
import com.quabetix.ywmcooker.activity.YmwCookerActivity;
import com.quabetix.ywmcooker.model.CookSettings;
import com.quabetix.ywmcooker.mode.CookMode;
import com.quabetix.ywmcooker.util.GoudaiPrefs;

import de.greenrobot.event.EventBus;

public class YmwCookerService extends Service {
	/**
	 * This is 24 hours, added to the timer length when keep-warm is on. It gives the warm phase up
	 * to one day of ticks.
	 */
	private final int dayMillis = 24 * 60 * 60 * 1000;
    private final int tickIntervalMillis = 1000;
    
	CookSettings cookerConfig;
	public EventCookerConfig configEvent;
	private CookerCountDownTimer countDownTimer;
	private long durationMillis;
    NotificationManager notificationManager;
    /**
     * The id comes from this instance's hashCode, so the timer's cancel call matches the id used
     * for startForeground and notify.
     */
    final int notificationId = hashCode();

    @Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		configEvent = new EventCookerConfig();
		notificationManager = (NotificationManager) this
				.getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	public void onDestroy() {
		try {
			if (countDownTimer != null) {
				countDownTimer.cancel();
				countDownTimer = null;
			}
			cookerConfig.reset();
			GoudaiPrefs.setGoudaiEnabled(false);
			publishConfigEvent();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			// A missing extra leaves the running timer and settings unchanged. A null intent
			// throws here and is caught.
			CookSettings newConfig = (CookSettings) intent.getSerializableExtra("baseconfig");
			if (null != newConfig) {
				cookerConfig = newConfig;
				configEvent.mConfig = cookerConfig;
				// Cancelling the old timer first keeps two timers from ticking on the same
				// service.
				if (countDownTimer != null)
					countDownTimer.cancel();
				if(cookerConfig.warm){//保温
					// The timer length is the sum of both phases. For example, startTime 60000 and
					// endTime 1800000 give 1860000 ms, or 88260000 ms with warm.
					durationMillis=cookerConfig.startTime+cookerConfig.endTime+dayMillis;
				}else{
					durationMillis=cookerConfig.startTime+cookerConfig.endTime;
				}
				countDownTimer = new CookerCountDownTimer(this,durationMillis,
						tickIntervalMillis);
				countDownTimer.start();
				showNotification(cookerConfig);
				GoudaiPrefs.setGoudaiEnabled(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	final void publishConfigEvent() {
		// The event is posted only when something is subscribed to it.
		if (EventBus.getDefault()
				.hasSubscriberForEvent(EventCookerConfig.class))
			EventBus.getDefault().post(configEvent);
	}

	final void showNotification(CookSettings config) {
		// modeIndex is used directly as an index into the module list, so it must be in range and
		// must refer to a CookMode.
		CookMode mode = (CookMode) ModuleRegistry.getInstance().getModules()
				.get(config.modeIndex);
		mode.selected = true;// 通知栏状态指针
		Intent intent = new Intent(this, YmwCookerActivity.class);
		intent.putExtra("baseconfig", config);
		intent.putExtra("isnotify", true);
		intent.putExtra("isopen", mode.selected);
		PendingIntent mPendingIntent = PendingIntent.getActivity(
				YmwCookerService.this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(
				YmwCookerService.this).setSmallIcon(2130837736)
				.setContentTitle(mode.name + "中")
				.setContentIntent(mPendingIntent).build();
		// From API 26 a notification needs a channel, so the built notification is rebuilt with
		// the channel id.
		if (Build.VERSION.SDK_INT >= 26) {
			notificationManager.createNotificationChannel(new NotificationChannel("cooker_countdown", "烹饪倒计时", NotificationManager.IMPORTANCE_LOW));
			notification = Notification.Builder.recoverBuilder(this, notification).setChannelId("cooker_countdown").build();
		}
		// This keeps the service in the foreground under the same id that the timer later cancels.
		YmwCookerService.this.startForeground(notificationId, notification);
		notificationManager.notify(notificationId, notification);
	}
}
