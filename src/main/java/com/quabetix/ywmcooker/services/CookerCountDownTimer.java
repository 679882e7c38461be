/*
 * Drives a running cook program one second per tick. Each tick counts startTime down, then
 * endTime, then, when warm is set, counts duration up, and publishes the service's settings.
 * Finishing resets the settings, clears the notification and stops the service.
 */
package com.quabetix.ywmcooker.services;

import android.os.CountDownTimer;

import com.quabetix.ywmcooker.util.GoudaiPrefs;

public class CookerCountDownTimer extends CountDownTimer {

	final YmwCookerService service;

	public CookerCountDownTimer(YmwCookerService service,long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.service = service;
	}

	@Override
	public void onFinish() {
		service.cookerConfig.reset();
		GoudaiPrefs.setGoudaiEnabled(false);
		service.publishConfigEvent();
		service.notificationManager.cancel(service.notificationId);
		service.stopSelf();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Each check uses >= 0, so a field is stepped once more, to -1000, before the next phase
		// starts. For example, startTime 2000 uses three ticks: 2000 to 1000, 1000 to 0, and 0 to
		// -1000.
		if (service.cookerConfig.startTime >= 0)
			service.cookerConfig.startTime -= 1000;
		else if (service.cookerConfig.endTime >= 0)
			service.cookerConfig.endTime -= 1000;
		else if (service.cookerConfig.warm) {
			service.cookerConfig.modeIndex = 4;
			service.cookerConfig.duration += 1000;
			// Only the warm tick where duration reaches exactly 1000 redraws the notification, so
			// it picks up mode index 4.
			if(service.cookerConfig.duration == 1000){//通知栏状态指针指向保温页
				service.showNotification(service.cookerConfig);
			}
		}
		service.publishConfigEvent();
	}
}
