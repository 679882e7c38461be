// Stand-in for the Umeng update SDK (not available): a newer version offered by an update check.
package com.umeng.update;

public class UpdateResponse {
	public String version;
	public String updateLog;
}
