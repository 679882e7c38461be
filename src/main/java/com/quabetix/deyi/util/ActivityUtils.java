package com.quabetix.deyi.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.belraria.framework.ApplicationHolder;

import java.util.List;

public class ActivityUtils {
    /**
     * 判断指定的activity是否位于活动页面的栈顶
     *
     * @param className 全限定类名
     */
    public static boolean isTopActivity(String className) {
        ActivityManager am = (ActivityManager) ApplicationHolder.getApplication().getApplicationContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        // Returns at most the single top task. An empty list means no task is running.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list.isEmpty()) {
            return false;
        }
        ComponentName cName = list.get(0).topActivity;

        // Compares the fully qualified class name.
        return cName.getClassName().equals(className);
    }

}
