/*
 * Returns one shared instance per class. It looks the class up in a static cache first. On a miss
 * it builds the instance through its no-argument constructor by reflection and caches it only if
 * that worked. A failed build is logged and returns null, and since nothing is cached the next
 * call tries again.
 */
package com.belraria.framework.injection;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class LogicManagerFactory {

  /**
   * Keyed by simple class name, so two classes with the same simple name in different packages map
   * to one cached instance.
   */
  private static HashMap instances = new HashMap();

  public static <T> T getLogicManager(Class<T> logicManagerClazz) {
    Object logicManager = null;
    final String tag = logicManagerClazz.getSimpleName();
    // 1.find in cache
    if (instances.containsKey(tag)) {
      logicManager = instances.get(tag);
    }

    // 2. instance manager class
    if (logicManager == null) {
      try {
        // getDeclaredConstructor plus setAccessible lets protected or private no-argument
        // constructors be used, such as the one in RequestTracker.
        Constructor newInstance = logicManagerClazz
            .getDeclaredConstructor(new Class[] {});
        newInstance.setAccessible(true);
        logicManager = newInstance.newInstance(new Object[] {});
      } catch (Exception e) {
        // A missing no-argument constructor or one that throws ends here, leaving logicManager
        // null.
        Log.e("LogicService", String.valueOf(e.getMessage()), e);
      }

      // save
      if (logicManager != null) {
        instances.put(logicManagerClazz.getSimpleName(), logicManager);
        Log.d("LogicService", String.format("findByLogicManagerClass result: %s",
            logicManager.getClass().getName()));
      } else {
        Log.e("LogicService", String.format(
            "fail to find logic manager %s",
            logicManagerClazz.getSimpleName()));
      }
    }
    // Unchecked cast; a cached entry from a same-named class of another type fails only when the
    // caller uses it as T.
    return (T) logicManager;
  }

}
