// Stand-in for the Umeng update SDK (not available): results of an update check.
package com.umeng.update;

public class UpdateStatus {
	public static final int Yes = 0;
	public static final int No = 1;
}
