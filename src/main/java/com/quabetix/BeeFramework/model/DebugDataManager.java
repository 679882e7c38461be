package com.quabetix.BeeFramework.model;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Debug data shared by the debug screens: the life-cycle steps of the BaseActivity screens.
 */
public class DebugDataManager {

	private static final List<String> LIFE_CYCLE = new ArrayList<String>();

	/** 所有实例共用同一列表 */
	public List<String> activityLifeCycleList = LIFE_CYCLE;

	public DebugDataManager(Context context) {
	}

	public static void record(Object activity, String step) {
		String time = new SimpleDateFormat("HH:mm:ss").format(new Date());
		LIFE_CYCLE.add(time + " " + activity.getClass().getSimpleName() + " " + step);
	}
}
