// Stand-in for the Tencent XG push SDK (not available): a notification shown by the SDK.
package com.tencent.android.tpush;

public class XGPushShowedResult {
	private String title;
	private String content;

	@Override
	public String toString() {
		return "XGPushShowedResult [title=" + title + ", content=" + content + "]";
	}
}
