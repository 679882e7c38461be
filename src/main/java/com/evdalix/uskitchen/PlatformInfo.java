/*
 * Lazily created single instance that checks once whether os.name is QNX and whether the device
 * model matches a fixed name; only the QNX result is exposed.
 */
package com.evdalix.uskitchen;

import android.os.Build;

/**
 * Platform information.
 */

final class PlatformInfo {
  private boolean isQnx = false;
  private boolean isKindleFire = false;
  private String deviceIdHash = null;

  private static PlatformInfo instance;

  private PlatformInfo() {
    isQnx = System.getProperty("os.name").equalsIgnoreCase("qnx");
    isKindleFire = Build.MODEL.equalsIgnoreCase("kindle fire");
  }

  static PlatformInfo getInstance() {
    if (instance == null) {
      instance = new PlatformInfo();
    }

    return instance;
  }

  final boolean isQnx() {
    return isQnx;
  }
}
