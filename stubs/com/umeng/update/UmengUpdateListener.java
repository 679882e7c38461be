// Stand-in for the Umeng update SDK (not available): receives the result of an update check.
package com.umeng.update;

public interface UmengUpdateListener {
	/** updateStatus is UpdateStatus.Yes (info holds the new version) or UpdateStatus.No. */
	void onUpdateReturned(int updateStatus, UpdateResponse info);
}
