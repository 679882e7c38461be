/*
 * Keeps one process-wide Application in a static field so code without a Context can reach it;
 * setApplication must run first, or getApplication logs an error and returns null.
 */
package com.belraria.framework;

import android.app.Application;
import android.util.Log;

/**
 * Wrap Application
 */
public class ApplicationHolder {

  private static Application application = null;
  
  public static Application getApplication() {
    if (application == null) {
      Log.e("ApplicationHolder",  "Global ApplicationContext is null, Please call ApplicationHolder.setmApplication(application) at the onCreate() method of Activity and Application");
    }
    
    return application;
  }
  
  public static void setApplication(Application myApplication) {
    // A null argument is logged and ignored, so any Application already stored is kept.
    if (myApplication == null) {
      Log.e("ApplicationHolder", "try to set null application, return");
    } else if (myApplication != application) {
      ApplicationHolder.application = myApplication;
    }
  }
}
